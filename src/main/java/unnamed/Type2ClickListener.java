/*
 * Handles the type-2 entry of the AutoBoosterFragment boost-type popup. It sets the type through
 * the static setter, writes the entry's label to the chooser text view, and finally dismisses the
 * popup the fragment holds at click time.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.fragment.AutoBoosterFragment;

/**
 * Popup entry for boost type 2: picks the type, shows its label and closes the popup. The type is
 * stored only when the boost runs.
 */
public class Type2ClickListener implements View.OnClickListener {
    final AutoBoosterFragment fragment;

    public Type2ClickListener(AutoBoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AutoBoosterFragment.setBoostType(fragment, 2);
        fragment.mTypeChooseBoost.setText(R.string.f3);
        AutoBoosterFragment.getPopupWindow(fragment).dismiss();
    }
}
