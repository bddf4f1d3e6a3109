// Stand-in for the CalreVel SDK's mediated native ad: no ad network is reached, so a load ends
// with no ad and the ad view is left empty.
package com.calrevel.nativead;

import android.content.Context;
import android.util.Log;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.channel.garleno.GarleNoNativeOptions;
import com.calrevel.nativead.template.TemplateStyle;

public class MatrixNativeAd {

    private static final String TAG = "MatrixNativeAd";

    private final String placementName;
    private final MatrixNativeAdView adView;

    private MatrixNativeAd(Builder builder) {
        placementName = builder.placementName;
        adView = builder.adView;
    }

    public void load() {
        Log.i(TAG, "no ad for placement " + placementName);
    }

    public static class Builder {
        private final Context context;
        private String adPriority;
        private AdMobNativeOptions adMobOptions;
        private FANNativeOptions fanOptions;
        private GarleNoNativeOptions garleNoOptions;
        private String placementName;
        private MatrixNativeAdView adView;
        private MatrixNativeAdViewListener imageLoader;
        private TemplateStyle templateStyle;
        private MatrixNativeAdViewOptions templateOptions;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdPriority(String adPriority) {
            this.adPriority = adPriority;
            return this;
        }

        public Builder setAdMobOptions(AdMobNativeOptions options) {
            adMobOptions = options;
            return this;
        }

        public Builder setFANOptions(FANNativeOptions options) {
            fanOptions = options;
            return this;
        }

        public Builder setGarleNoOptions(GarleNoNativeOptions options) {
            garleNoOptions = options;
            return this;
        }

        public Builder setAdPlacementName(String placementName) {
            this.placementName = placementName;
            return this;
        }

        public Builder setAdView(MatrixNativeAdView adView, MatrixNativeAdViewListener imageLoader) {
            this.adView = adView;
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setTemplateStyle(TemplateStyle templateStyle) {
            this.templateStyle = templateStyle;
            return this;
        }

        public Builder setTemplateOptions(MatrixNativeAdViewOptions templateOptions) {
            this.templateOptions = templateOptions;
            return this;
        }

        public MatrixNativeAd build() {
            return new MatrixNativeAd(this);
        }
    }
}
