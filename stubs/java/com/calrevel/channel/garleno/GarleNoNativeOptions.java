// Stand-in for the CalreVel SDK's GarleNo native ad options.
package com.calrevel.channel.garleno;

public class GarleNoNativeOptions {

    private final boolean enabled;
    private final String accessToken;
    private final String adUnitId;

    private GarleNoNativeOptions(Builder builder) {
        enabled = builder.enabled;
        accessToken = builder.accessToken;
        adUnitId = builder.adUnitId;
    }

    public static class Builder {
        private boolean enabled;
        private String accessToken;
        private String adUnitId;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public GarleNoNativeOptions build() {
            return new GarleNoNativeOptions(this);
        }
    }
}
