/*
 * Shows a dialog whose body is an empty native ad view, then asks the native ad library to fill
 * that same view from the "home_gift" placement, with images loaded through PicassoAdImageLoader.
 * The dialog is shown before the ad is requested, and the close button has no listener of its own.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.bellevex.volumebooster.soundbooster.R;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;

/**
 * The home screen's gift: a dialog that shows recommended apps from the "home_gift" native ad
 * placement, with a close button.
 */
public class RecommendDialog {
    private final Activity activity;

    public RecommendDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * A cancelable dialog also closes on back or an outside touch.
     */
    public void showDialog(boolean cancelable) {
        // The same view object goes to the dialog and to the ad builder, which is how the loaded
        // ad ends up inside the dialog.
        MatrixNativeAdView adView = new MatrixNativeAdView(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.home_recommend_title)
                .setView(adView)
                .setPositiveButton(R.string.home_close, null)
                .setCancelable(cancelable)
                .show();
        new MatrixNativeAd.Builder(activity)
                .setAdPlacementName("home_gift")
                .setAdView(adView, new PicassoAdImageLoader())
                .build()
                .load();
    }
}
