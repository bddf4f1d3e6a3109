/*
 * Keeps a foreground service running whose ongoing notification has one-tap buttons for six boost
 * modes, each opening MainActivity with that mode. onCreate loads the settings and ad config, then
 * posts the notification as the foreground one. Later ENABLE_MODE_NOTIFY commands rebuild and
 * repost it under the same id when three flags allow, and DUPLICATE_MODE commands only show a
 * toast. buildNotification reads the saved mode from prefs on every build, so prefs must be set
 * before the first build. The button for a mode that is already active points back at this service
 * instead of the activity.
 */
package com.bellevex.volumebooster.soundbooster;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calrevel.splashad.SplashAdUtils;
import com.audiofx.engine.AudioFX;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.PermissionHelper;
import unnamed.SettingsStore;

public class MyHandlerService extends Service{

    /**
     * Set in onCreate before the first buildNotification call, which reads the saved mode from it.
     */
    private SettingsStore prefs;
    /**
     * Loaded in onCreate; onStartCommand reloads it only if it is still null.
     */
    private AdConfig config;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Under START_STICKY the system may restart the service with a null intent; there is
            // nothing to do then, and the notification posted from onCreate stays.
            if (intent == null) return START_STICKY;
            // An empty or missing action is ignored. This check also keeps null out of the String
            // switch below, which would throw on it.
            if (TextUtils.isEmpty(intent.getAction())) return START_STICKY;
            switch (intent.getAction()) {
                case "com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY":
                    if (config == null) {
                        config = new AdConfigFactory(this).getConfig();
                    }
                    // All three flags must be true to repost. The non-short-circuit & evaluates
                    // every lookup even when an earlier one is already false.
                    boolean isLiveNoti = config.isWidgetNotificationLive();
                    boolean isAcceptPolicy = SplashAdUtils.getInstance(this)
                            .isPolicyAccepted();
                    // A missing key counts as enabled.
                    boolean isEnableNoti = SettingsStore.getInstance(this)
                            .getBoolean("widget_notification_enabled", true);
                    if (isLiveNoti & isAcceptPolicy & isEnableNoti) {
                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Reusing the foreground id 12321 replaces the existing notification in
                        // place, so the rebuilt views show the current mode highlight.
                        notificationManager.notify(12321, buildNotification());
                    }
                    break;
                case "com.bellevex.volumebooster.soundbooster.service.ACTION_DUPLICATE_MODE":
                    // Reached when the user taps the button of an already active mode, through the
                    // PendingIntent built from createDuplicateIntent.
                    Toast.makeText(this, getString(R.string.ef), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            // Any failure in either branch is logged and swallowed, and the method still returns
            // START_STICKY.
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before startForeground, because buildNotification dereferences prefs.
        prefs = SettingsStore.getInstance(this);
        config = new AdConfigFactory(this).getConfig();
        // Uses the same id 12321 as the repost in onStartCommand, so both paths update one
        // notification.
        startForeground(12321, buildNotification());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach this service only through start intents.
        return null;
    }


    /**
     * Gives the collapsed and expanded RemoteViews identical buttons and icons, then overrides the
     * button of the one mode that is saved and active. The builder holds these RemoteViews
     * objects, and edits made to them before build() are part of the result. That is why the views
     * can be changed after setContent and setCustomBigContentView.
     */
    private Notification buildNotification() {
        // The channel id given here has to match the "main_feature" id passed to the builder
        // below.
        PermissionHelper.createChannel(this, "main_feature", "Main Feature",
                "Main Feature notification channel");
        RemoteViews collapse = new RemoteViews(getPackageName() ,R.layout.ba);
        RemoteViews expand = new RemoteViews(getPackageName(), R.layout.b_);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "main_feature");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // setAutoCancel(false) keeps a tap on the notification from dismissing it, and
        // setSound(null) keeps it silent.
        builder.setCustomBigContentView(expand)
                .setContent(collapse)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setSound(null)
                .setOnlyAlertOnce(true);

        // Request codes 1 to 6 keep each PendingIntent distinct. Intents that differ only in
        // extras would otherwise resolve to one PendingIntent, and every button would carry the
        // mode written last.
        collapse.setOnClickPendingIntent(R.id.openMusic,
                createModePendingIntent(SettingsStore.BoostMode.MUSIC, 1));
        collapse.setOnClickPendingIntent(R.id.openGame,
                createModePendingIntent(SettingsStore.BoostMode.GAME, 2));
        collapse.setOnClickPendingIntent(R.id.openMeeting,
                createModePendingIntent(SettingsStore.BoostMode.MEETING, 3));
        collapse.setOnClickPendingIntent(R.id.openSleep,
                createModePendingIntent(SettingsStore.BoostMode.SLEEP, 4));
        collapse.setOnClickPendingIntent(R.id.openMax,
                createModePendingIntent(SettingsStore.BoostMode.MAX, 5));
        collapse.setOnClickPendingIntent(R.id.openMessage,
                createModePendingIntent(SettingsStore.BoostMode.MESSAGE, 6));

        // These are the default, unhighlighted icons. The MAX button gets no icon here, and the
        // switch below never highlights it.
        collapse.setImageViewResource(R.id.notify_icon_music, R.drawable.j7);
        collapse.setImageViewResource(R.id.notify_icon_meeting, R.drawable.j3);
        collapse.setImageViewResource(R.id.notify_icon_sleep, R.drawable.j9);
        collapse.setImageViewResource(R.id.notify_icon_game, R.drawable.j1);
        collapse.setImageViewResource(R.id.notify_icon_message, R.drawable.j5);

        // The expanded view repeats the collapsed setup so that both layouts behave alike.
        expand.setOnClickPendingIntent(R.id.openMusic,
                createModePendingIntent(SettingsStore.BoostMode.MUSIC, 1));
        expand.setOnClickPendingIntent(R.id.openGame,
                createModePendingIntent(SettingsStore.BoostMode.GAME, 2));
        expand.setOnClickPendingIntent(R.id.openMeeting,
                createModePendingIntent(SettingsStore.BoostMode.MEETING, 3));
        expand.setOnClickPendingIntent(R.id.openSleep,
                createModePendingIntent(SettingsStore.BoostMode.SLEEP, 4));
        expand.setOnClickPendingIntent(R.id.openMax,
                createModePendingIntent(SettingsStore.BoostMode.MAX, 5));
        expand.setOnClickPendingIntent(R.id.openMessage,
                createModePendingIntent(SettingsStore.BoostMode.MESSAGE, 6));

        expand.setImageViewResource(R.id.notify_icon_music, R.drawable.j7);
        expand.setImageViewResource(R.id.notify_icon_meeting, R.drawable.j3);
        expand.setImageViewResource(R.id.notify_icon_sleep, R.drawable.j9);
        expand.setImageViewResource(R.id.notify_icon_game, R.drawable.j1);
        expand.setImageViewResource(R.id.notify_icon_message, R.drawable.j5);

        // An already active mode gets the highlighted icon and a tap only shows a toast
        switch (prefs.getString("mode_sound_selected", "")) {
            // The saved mode alone is not enough: AudioFX must also report the matching preset as
            // active. Presets map as MUSIC 0, MEETING 1, SLEEP 2, MESSAGE 3, GAME 4, an order
            // unlike the request codes. An empty or unknown mode, including MAX, falls to default
            // and changes nothing.
            case "MUSIC":
                if (AudioFX.isActivePresetSoundProfile(0)) {
                    collapse.setImageViewResource(R.id.notify_icon_music, R.drawable.j8);
                    // Every duplicate PendingIntent uses request code 10 and the same extra-less
                    // intent, so they all resolve to one PendingIntent. That PendingIntent starts
                    // this service with ACTION_DUPLICATE_MODE.
                    collapse.setOnClickPendingIntent(R.id.openMusic,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));

                    expand.setImageViewResource(R.id.notify_icon_music, R.drawable.j8);
                    expand.setOnClickPendingIntent(R.id.openMusic,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));
                }
                break;
            case "MEETING":
                if (AudioFX.isActivePresetSoundProfile(1)) {
                    collapse.setImageViewResource(R.id.notify_icon_meeting, R.drawable.j4);
                    collapse.setOnClickPendingIntent(R.id.openMeeting,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));

                    expand.setImageViewResource(R.id.notify_icon_meeting, R.drawable.j4);
                    expand.setOnClickPendingIntent(R.id.openMeeting,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));
                }
                break;

            case "SLEEP":
                if (AudioFX.isActivePresetSoundProfile(2)) {
                    collapse.setImageViewResource(R.id.notify_icon_sleep, R.drawable.j_);
                    collapse.setOnClickPendingIntent(R.id.openSleep,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));

                    expand.setImageViewResource(R.id.notify_icon_sleep, R.drawable.j_);
                    expand.setOnClickPendingIntent(R.id.openSleep,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));
                }
                break;

            case "GAME":
                if (AudioFX.isActivePresetSoundProfile(4)) {
                    collapse.setImageViewResource(R.id.notify_icon_game, R.drawable.j2);
                    collapse.setOnClickPendingIntent(R.id.openGame,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));

                    expand.setImageViewResource(R.id.notify_icon_game, R.drawable.j2);
                    expand.setOnClickPendingIntent(R.id.openGame,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));
                }
                break;

            case "MESSAGE":
                if (AudioFX.isActivePresetSoundProfile(3)) {
                    collapse.setImageViewResource(R.id.notify_icon_message, R.drawable.j6);
                    collapse.setOnClickPendingIntent(R.id.openMessage,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));

                    expand.setImageViewResource(R.id.notify_icon_message, R.drawable.j6);
                    expand.setOnClickPendingIntent(R.id.openMessage,
                            PendingIntent.getService(this, 10, createDuplicateIntent(), 0));
                }
                break;
            default:
                break;
        }
        Notification nt = builder.build();
        // FLAG_NO_CLEAR is added to the builder's flags, so clear-all does not remove the entry and
        // a refresh still alerts only once.
        nt.flags |= Notification.FLAG_NO_CLEAR;
        return nt;
    }

    /**
     * An explicit intent back to this service. It carries no extras, so one PendingIntent can
     * serve every already-active button.
     */
    private Intent createDuplicateIntent() {
        return new Intent(this, MyHandlerService.class)
                .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_DUPLICATE_MODE");
    }

    /**
     * Opens MainActivity with the chosen mode as a string extra. FLAG_UPDATE_CURRENT keeps each
     * PendingIntent usable for every tap.
     */
    private PendingIntent createModePendingIntent(SettingsStore.BoostMode mode, int requestCode) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boost_volume", true);
        // The mode travels as a string. For an enum without an overridden toString, this is the
        // constant name, such as "GAME".
        bundle.putString("mode", mode.toString());
        bundle.putBoolean("is_from_nofify", true);
        intent.putExtras(bundle);
        return PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
