// Stand-in for the AppStacks "latest release" checker: no release server is reached, so it only
// holds its options between config and dispose.
package net.appstacks.common.latestrelease;

import android.content.Context;

public class LatestRelease {

    private static Options options;

    public static void config(Context context, Options releaseOptions) {
        options = releaseOptions;
    }

    public static void dispose() {
        options = null;
    }

    public static class Options {
        private final String appCode;
        private final boolean enabled;
        private int minCacheHours;
        private int maxCacheHours;

        public Options(String appCode, boolean enabled) {
            this.appCode = appCode;
            this.enabled = enabled;
        }

        public Options cache(int minHours, int maxHours) {
            minCacheHours = minHours;
            maxCacheHours = maxHours;
            return this;
        }
    }
}
