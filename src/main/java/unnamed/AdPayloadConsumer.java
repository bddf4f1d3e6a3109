/*
 * Takes an ad id string and loads an interstitial for it, using the task's context and the
 * placement name "adx". The AdMob options are enabled and carry the id as the ad unit.
 */
package unnamed;

import android.text.TextUtils;

import com.bellevex.volumebooster.soundbooster.service.AdxExecuteTask;
import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;

import io.reactivex.functions.Consumer;

/**
 * Loads an interstitial for the ad id a push message picked; an empty id loads nothing.
 */
public class AdPayloadConsumer implements Consumer<String> {

    private final AdxExecuteTask task;

    public AdPayloadConsumer(AdxExecuteTask task) {
        this.task = task;
    }

    @Override
    public void accept(String adId) {
        // TextUtils.isEmpty is true for null as well as empty, so a missing id returns before any
        // ad is built.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        AdMobInterstitialOptions.Builder adMob = new AdMobInterstitialOptions.Builder();
        adMob.setEnabled(true).setAdUnitId(adId);
        new MatrixInterstitialAd.Builder(task.getContext())
                .setAdMobOptions(adMob.build())
                .setAdPlacementName("adx")
                .build()
                .load();
    }
}
