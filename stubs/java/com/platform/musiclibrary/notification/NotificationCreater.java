// Stand-in for the music library's player-notification settings: the screen the notification
// opens, and whether the plain system notification is used (the only kind this stand-in posts).
package com.platform.musiclibrary.notification;

public class NotificationCreater {

    private final String targetClass;
    private final boolean systemNotification;

    NotificationCreater(Builder builder) {
        this.targetClass = builder.targetClass;
        this.systemNotification = builder.systemNotification;
    }

    public static class Builder {
        private String targetClass;
        private boolean systemNotification;

        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setSystemNotification(boolean systemNotification) {
            this.systemNotification = systemNotification;
            return this;
        }

        public NotificationCreater build() {
            return new NotificationCreater(this);
        }
    }
}
