// Stand-in for the music library's player-notification settings: the settings are not kept.
// MusicPlayer posts its plain notification only when it was given one of these.
package com.platform.musiclibrary.notification;

public class NotificationCreater {

    NotificationCreater(Builder builder) {
    }

    public static class Builder {

        public Builder setTargetClass(String targetClass) {
            return this;
        }

        public Builder setSystemNotification(boolean systemNotification) {
            return this;
        }

        public NotificationCreater build() {
            return new NotificationCreater(this);
        }
    }
}
