/*
 * Handles the type-1 entry of the fragment's boost-type popup. It sets the type through the static
 * setter, puts the entry's label in the chooser text view, and then closes the popup that
 * getPopupWindow returns when the click arrives.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.fragment.AutoBoosterFragment;

/**
 * Popup entry for boost type 1: picks the type, shows its label and closes the popup. The type is
 * stored only when the boost runs.
 */
public class Type1ClickListener implements View.OnClickListener {
    final AutoBoosterFragment fragment;

    public Type1ClickListener(AutoBoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AutoBoosterFragment.setBoostType(fragment, 1);
        fragment.mTypeChooseBoost.setText(R.string.i3);
        AutoBoosterFragment.getPopupWindow(fragment).dismiss();
    }
}
