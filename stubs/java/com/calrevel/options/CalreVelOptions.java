// Stand-in for the CalreVel SDK's start options (app id and tokens of each ad network).
package com.calrevel.options;

public class CalreVelOptions {

    private final String adMobAppId;
    private final String smaxKey;
    private final String garleNoToken;

    private CalreVelOptions(Builder builder) {
        adMobAppId = builder.adMobAppId;
        smaxKey = builder.smaxKey;
        garleNoToken = builder.garleNoToken;
    }

    public static class Builder {
        private String adMobAppId;
        private String smaxKey;
        private String garleNoToken;

        public Builder withAdMob(String appId) {
            adMobAppId = appId;
            return this;
        }

        public Builder withSMAX(String key) {
            smaxKey = key;
            return this;
        }

        public Builder withGarleNo(String token) {
            garleNoToken = token;
            return this;
        }

        public CalreVelOptions build() {
            return new CalreVelOptions(this);
        }
    }
}
