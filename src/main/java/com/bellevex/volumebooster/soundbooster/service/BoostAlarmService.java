/*
 * Handles work queued by BoostAlarmReceiver. It posts a custom boost-volume notification unless
 * the stored first-run flag is false and all streams are already at maximum. For the reset action
 * it then lowers the music and ring volumes to the 0.2 level when they are above it. Tapping the
 * notification opens MainActivity with the boost extra set, and exceptions are printed and
 * dropped.
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.MainActivity;
import com.bellevex.volumebooster.soundbooster.R;

import unnamed.PermissionHelper;
import unnamed.SettingsStore;

public class BoostAlarmService extends JobIntentService {

    static void enqueueService(Context context, Intent intent) {
        // JobIntentService needs one fixed job id per service class, so every enqueue must use
        // 13579.
        enqueueWork(context, BoostAlarmService.class, 13579, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        try {
            // The flag defaults to true when unset, so a fresh install gets the notification
            // whatever the volume.
            boolean alreadyBoosted = !SettingsStore.getInstance(getApplicationContext()).getBoolean("key_is_firts", true) && AudioFX.isAllStreamMaxVolume();
            if (!alreadyBoosted) {
                PermissionHelper.createChannel(this, "volume_booster", "Volume Booster", "Volume Booster notification channel", true);
                // Get the layouts to use in the custom notification
                RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.b9);

                Intent launchIntent = new Intent(this, MainActivity.class);
                launchIntent.putExtra("is_boost_volume", true);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 and the same MainActivity intent are used in HeadsetPlugReceiver,
                // so with FLAG_UPDATE_CURRENT both notifications share one PendingIntent and the
                // latest extras apply.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "volume_booster");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setAutoCancel(true);
                builder.setContent(notificationLayout);
                builder.setContentIntent(pendingIntent);
                notificationLayout.setTextViewText(R.id.notice_title, getResources().getString(R.string.en));
                notificationLayout.setTextViewText(R.id.notice_message, getResources().getString(R.string.em));
                notificationLayout.setTextViewText(R.id.notice_action, getResources().getString(R.string.ag));

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 456 makes each new post replace the previous one instead of stacking.
                notificationManager.notify(456, builder.build());
            }
            // This runs after the notification step, so one reset alarm can both notify and lower
            // volumes.
            if ("action_reset".equals(intent.getAction())) {
                // Example: with a music maximum of 15 the threshold is 3.0, so volume 4 is lowered
                // and volume 3 is left alone. The ring stream follows the same rule.
                if (AudioFX.getStreamVolume(AudioManager.STREAM_MUSIC) > AudioFX.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.2f)
                    AudioFX.setStreamVolume(AudioManager.STREAM_MUSIC, 0.2f);
                if (AudioFX.getStreamVolume(AudioManager.STREAM_RING) > AudioFX.getStreamMaxVolume(AudioManager.STREAM_RING) * 0.2f)
                    AudioFX.setStreamVolume(AudioManager.STREAM_RING, 0.2f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
