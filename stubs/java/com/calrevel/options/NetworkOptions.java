// Stand-in for the CalreVel SDK's common per-network ad options: keeps the ad unit id; the switch
// is not kept.
package com.calrevel.options;

public class NetworkOptions {

    private final String adUnitId;

    protected NetworkOptions(Builder builder) {
        adUnitId = builder.adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Its setters return this base type, so a subclass builder is reached again by a cast. */
    public static class Builder {
        private String adUnitId;

        public Builder setEnabled(boolean enabled) {
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }
    }
}
