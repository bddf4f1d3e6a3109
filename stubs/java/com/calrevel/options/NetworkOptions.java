// Stand-in for the CalreVel SDK's common per-network ad options (switch and ad unit id).
package com.calrevel.options;

public class NetworkOptions {

    private final boolean enabled;
    private final String adUnitId;

    protected NetworkOptions(Builder builder) {
        enabled = builder.enabled;
        adUnitId = builder.adUnitId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Its setters return this base type, so a subclass builder is reached again by a cast. */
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
    }
}
