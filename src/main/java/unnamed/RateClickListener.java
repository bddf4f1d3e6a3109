/*
 * Click handler for the rate button: it closes the dialog, opens the store page for the app's own
 * package, and records in storage that the user rated so launch counting stops. It then notifies
 * the callback if one is set.
 */
package unnamed;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final RateDialog owner;

    RateClickListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        AppStoreHelper.openStorePage(owner.context, owner.context.getPackageName());
        RateStorage storage = RateStorage.getInstance(owner.context);
        storage.markRated();
        if (owner.callback != null) owner.callback.onRate();
    }
}
