/*
 * On each headset plug broadcast, shows a boost notification while the detector reports a
 * connected headset, and removes it once none is reported. The notification uses id 654. Because
 * of setOnlyAlertOnce, repeated plug events update it without alerting again.
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bellevex.volumebooster.soundbooster.MainActivity;
import com.bellevex.volumebooster.soundbooster.R;

import unnamed.HeadsetDetector;
import unnamed.PermissionHelper;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the sticky headset state delivered at registration, so registering the receiver
        // does not by itself post a notification.
        if (isInitialStickyBroadcast()) return;

        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            PermissionHelper.createChannel(context, "volume_booster", "Volume Booster", "Volume Booster notification channel", true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reads the connection state from the detector, not from the intent's state extra.
            if (!HeadsetDetector.isHeadsetConnected(context)) {
                // Cancelling id 654 removes only this notification and leaves the alarm
                // notification (id 456) in place.
                notificationManager.cancel(654);
                return;
            }

            // Get the layouts to use in the custom notification
            RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.b9);

            Intent launchIntent = new Intent(context, MainActivity.class);
            launchIntent.putExtra("is_boost_volume", true);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "volume_booster");
            // The title and message strings differ from the alarm notification; the action text is
            // the same.
            notificationLayout.setTextViewText(R.id.notice_title, context.getResources().getString(R.string.er));
            notificationLayout.setTextViewText(R.id.notice_message, context.getResources().getString(R.string.eq));
            notificationLayout.setTextViewText(R.id.notice_action, context.getResources().getString(R.string.ag));

            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setContent(notificationLayout)
                    .setContentIntent(pendingIntent);

            notificationManager.notify(654, builder.build());
        }
    }
}
