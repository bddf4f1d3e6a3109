/*
 * At click time this takes the dialog held by SettingActivity and the privacy-policy address from
 * AdConfigFactory's config for this activity. The address is opened with a VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.SettingActivity;

/**
 * The privacy link of the policy dialog: closes the dialog and opens the link exactly as the config
 * gives it.
 */
public class PolicyLinkListener implements View.OnClickListener {
    final SettingActivity activity;

    public PolicyLinkListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is already gone even if starting the viewer throws.
        SettingActivity.getPolicyDialog(activity).dismiss();
        String url = AdConfigFactory.getConfigFor(activity).getPrivacyPolicyUrl();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
