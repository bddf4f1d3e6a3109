/*
 * Dialog key hook that turns the back key into a cancel, so a dialog marked not cancelable can
 * still be closed with back, while other keys pass through unhandled.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final RateDialog owner;

    BackKeyListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
