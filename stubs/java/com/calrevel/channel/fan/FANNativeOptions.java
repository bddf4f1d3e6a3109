// Stand-in for the CalreVel SDK's Facebook Audience Network native ad options.
package com.calrevel.channel.fan;

public class FANNativeOptions {

    private final boolean enabled;
    private final String adUnitId;

    private FANNativeOptions(Builder builder) {
        enabled = builder.enabled;
        adUnitId = builder.adUnitId;
    }

    public static class Builder {
        private boolean enabled;
        private String adUnitId;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public FANNativeOptions build() {
            return new FANNativeOptions(this);
        }
    }
}
