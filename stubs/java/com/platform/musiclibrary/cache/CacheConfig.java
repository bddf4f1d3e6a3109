// Stand-in for the music library's download cache settings. Songs are played from the device's
// own files, so nothing is downloaded and the settings are only held.
package com.platform.musiclibrary.cache;

public class CacheConfig {

    private final boolean cacheEnabled;
    private final long maxFileSize;
    private final long maxCacheSize;
    private final String cachePath;

    CacheConfig(Builder builder) {
        this.cacheEnabled = builder.cacheEnabled;
        this.maxFileSize = builder.maxFileSize;
        this.maxCacheSize = builder.maxCacheSize;
        this.cachePath = builder.cachePath;
    }

    public static class Builder {
        private boolean cacheEnabled;
        private long maxFileSize;
        private long maxCacheSize;
        private String cachePath;

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setMaxFileSize(long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
