/*
 * Handles the type-5 entry of the boost-type popup. It sets the fragment's type through the static
 * setter, writes the entry's label into the chooser text view, and last of all closes the popup
 * that the fragment returns when clicked.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.fragment.AutoBoosterFragment;

/**
 * Popup entry for boost type 5: picks the type, shows its label and closes the popup. The type is
 * stored only when the boost runs.
 */
public class Type5ClickListener implements View.OnClickListener {
    final AutoBoosterFragment fragment;

    public Type5ClickListener(AutoBoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AutoBoosterFragment.setBoostType(fragment, 5);
        fragment.mTypeChooseBoost.setText(R.string.el);
        AutoBoosterFragment.getPopupWindow(fragment).dismiss();
    }
}
