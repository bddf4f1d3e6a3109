// Stand-in for the music library's setup: hands the application and the notification settings to
// MusicPlayer. The cache settings are kept only, since the songs are the device's own files.
package unnamed;

import android.content.Context;

import com.platform.musiclibrary.cache.CacheConfig;
import com.platform.musiclibrary.notification.NotificationCreater;

public class PlayerSetup {

    private final Builder builder;

    PlayerSetup(Builder builder) {
        this.builder = builder;
    }

    /** Prepares MusicPlayer when the library is enabled. */
    public void init() {
        if (builder.enabled) {
            MusicPlayer.setup(builder.context, builder.notificationCreater);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean enabled;
        private CacheConfig cacheConfig;
        private NotificationCreater notificationCreater;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setNotificationCreater(NotificationCreater notificationCreater) {
            this.notificationCreater = notificationCreater;
            return this;
        }

        public PlayerSetup build() {
            return new PlayerSetup(this);
        }
    }
}
