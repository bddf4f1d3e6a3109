// Stand-in for the CalreVel SDK's mediated interstitial ad: no ad network is reached, so a load
// always ends with no ad, and show has nothing to show.
package com.calrevel.interstitial;

import android.content.Context;
import android.util.Log;

import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.garleno.GarleNoInterstitialOptions;

public class MatrixInterstitialAd {

    private static final String TAG = "MatrixInterstitialAd";

    private final String placementName;
    private final AdMobInterstitialOptions adMobOptions;

    private MatrixInterstitialAd(Builder builder) {
        placementName = builder.placementName;
        adMobOptions = builder.adMobOptions;
    }

    public void load() {
        Log.i(TAG, "no ad for placement " + placementName + " (AdMob unit "
                + (adMobOptions == null ? null : adMobOptions.getAdUnitId()) + ")");
    }

    /** A load never gets an ad here, so there is never one to show. */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdShowed() {
        return false;
    }

    public void show() {
        Log.i(TAG, "no ad to show for placement " + placementName);
    }

    public static class Builder {
        private final Context context;
        private String adPriority;
        private AdMobInterstitialOptions adMobOptions;
        private GarleNoInterstitialOptions garleNoOptions;
        private String placementName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdPriority(String adPriority) {
            this.adPriority = adPriority;
            return this;
        }

        public Builder setAdMobOptions(AdMobInterstitialOptions options) {
            adMobOptions = options;
            return this;
        }

        public Builder setGarleNoOptions(GarleNoInterstitialOptions options) {
            garleNoOptions = options;
            return this;
        }

        public Builder setAdPlacementName(String placementName) {
            this.placementName = placementName;
            return this;
        }

        public MatrixInterstitialAd build() {
            return new MatrixInterstitialAd(this);
        }
    }
}
