// Stand-in for the CalreVel SDK's AdMob native ad options.
package com.calrevel.channel.admob;

import java.util.List;

public class AdMobNativeOptions {

    private final boolean enabled;
    private final String adUnitId;
    private final List<String> deviceList;

    private AdMobNativeOptions(Builder builder) {
        enabled = builder.enabled;
        adUnitId = builder.adUnitId;
        deviceList = builder.deviceList;
    }

    public static class Builder {
        private boolean enabled;
        private String adUnitId;
        private List<String> deviceList;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setDeviceList(List<String> deviceList) {
            this.deviceList = deviceList;
            return this;
        }

        public AdMobNativeOptions build() {
            return new AdMobNativeOptions(this);
        }
    }
}
