// Stand-in for the CalreVel SDK's GarleNo interstitial options.
package com.calrevel.channel.garleno;

public class GarleNoInterstitialOptions {

    private final boolean enabled;
    private final String adUnitId;
    private final boolean enabledVideo;

    private GarleNoInterstitialOptions(Builder builder) {
        enabled = builder.enabled;
        adUnitId = builder.adUnitId;
        enabledVideo = builder.enabledVideo;
    }

    public static class Builder {
        private boolean enabled;
        private String adUnitId;
        private boolean enabledVideo;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setEnabledVideo(boolean enabledVideo) {
            this.enabledVideo = enabledVideo;
            return this;
        }

        public GarleNoInterstitialOptions build() {
            return new GarleNoInterstitialOptions(this);
        }
    }
}
