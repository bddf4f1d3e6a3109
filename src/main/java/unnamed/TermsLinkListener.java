/*
 * Click handler for the policy dialog's terms link. It dismisses the dialog it gets from the
 * activity, reads the terms URL from the config for that activity, and opens that URL with a view
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.SettingActivity;

/**
 * The terms link of the policy dialog: closes the dialog and opens the link exactly as the config
 * gives it.
 */
public class TermsLinkListener implements View.OnClickListener {
    final SettingActivity activity;

    public TermsLinkListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is gone when the user comes back from the opened link.
        SettingActivity.getPolicyDialog(activity).dismiss();
        String url = AdConfigFactory.getConfigFor(activity).getTermsUrl();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
