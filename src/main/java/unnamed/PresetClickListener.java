/*
 * Click handler for one adapter row: passes its bound item to the adapter's current listener, read
 * at click time, or does nothing if none is set.
 */
package unnamed;

import android.view.View;

class PresetClickListener implements View.OnClickListener {
    final PresetAdapter adapter;
    final PresetItem item;

    PresetClickListener(PresetAdapter adapter, PresetItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPresetSelected(item);
        }
    }
}
