/*
 * Click handler for one mode row. It reads the adapter's listener at click time, so a listener set
 * later is still used; a null listener means nothing happens.
 */
package unnamed;

import android.view.View;

class SoundModeClickListener implements View.OnClickListener {

    final SoundModeAdapter adapter;

    final ItemOptions mode;

    SoundModeClickListener(SoundModeAdapter adapter, ItemOptions mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onModeSelected(mode);
        }
    }
}
