// Stand-in for the CalreVel SDK's AdMob interstitial options.
package com.calrevel.channel.admob;

import com.calrevel.options.NetworkOptions;

import java.util.List;

public class AdMobInterstitialOptions extends NetworkOptions {

    private final List<String> deviceList;

    private AdMobInterstitialOptions(Builder builder) {
        super(builder);
        deviceList = builder.deviceList;
    }

    public static class Builder extends NetworkOptions.Builder {
        private List<String> deviceList;

        public Builder setDeviceList(List<String> deviceList) {
            this.deviceList = deviceList;
            return this;
        }

        public AdMobInterstitialOptions build() {
            return new AdMobInterstitialOptions(this);
        }
    }
}
