/*
 * Click handler for the secondary dialog buttons: it closes the owning dialog, then tells the
 * callback, if one is set, that the user chose later.
 */
package unnamed;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final RateDialog owner;

    LaterClickListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.callback != null) owner.callback.onLater();
    }
}
