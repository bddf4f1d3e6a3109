/*
 * Runs two alarm chains. Both "action_notification" and "action_reset" broadcasts are forwarded to
 * BoostAlarmService as queued work, but only the notification action schedules itself again, for
 * 9:00 the next day. scheduleAlarm first cancels any pending alarm for the action, then sets a
 * one-shot RTC alarm that fires this receiver again. The reset delay comes from the ad config.
 * Each method prints and swallows its errors.
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Calendar;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;

public class BoostAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Ignores sticky replays and intents with no action.
            if (isInitialStickyBroadcast() || TextUtils.isEmpty(action))
                return;

            if (action.equals("action_notification")) {
                Intent serviceNotification = new Intent(context, BoostAlarmService.class);
                serviceNotification.setAction(intent.getAction());
                BoostAlarmService.enqueueService(context, serviceNotification);

                // Each AlarmManager.set alarm fires only once, so rescheduling here keeps the
                // daily chain going. The reset branch does not reschedule itself.
                scheduleAlarm(context, "action_notification");
            } else if (action.equals("action_reset")) {
                Intent serviceNotification = new Intent(context, BoostAlarmService.class);
                serviceNotification.setAction(intent.getAction());
                BoostAlarmService.enqueueService(context, serviceNotification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scheduleAlarm(Context context, String action) {
        try {
            // Cancelling first uses a matching PendingIntent (same component, action and request
            // code 0), so at most one alarm per action stays pending.
            cancelAlarm(context, action);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent elapsedIntent = new Intent(context, BoostAlarmReceiver.class);
            elapsedIntent.setAction(action);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, elapsedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(System.currentTimeMillis());

            if (action.equals("action_notification")) {
                // Example: at 14:30 this gives 9:00:00 on the next day. At 08:00 it also gives the
                // next day's 9:00, because a day is always added.
                time.set(Calendar.HOUR_OF_DAY, 9);
                time.set(Calendar.MINUTE, 0);
                time.set(Calendar.SECOND, 0);
                time.add(Calendar.DATE, 1);
                if (alarmManager != null) {
                    // An RTC alarm does not wake the device; it is delivered once the device is
                    // next awake.
                    alarmManager.set(AlarmManager.RTC, time.getTimeInMillis(), alarmIntent);
                }
            } else if (action.equals("action_reset")) {
                AdConfig config = new AdConfigFactory(context).getConfig();
                // If reset is off, or the hour count is zero or negative, no new alarm is set and
                // the alarm cancelled above stays cancelled.
                if (config.isVolumeResetLive()) {
                    int hours = config.getVolumeResetCount();
                    if (hours > 0) {
                        // Example: a count of 6 at 10:15 schedules the reset for 16:15.
                        time.add(Calendar.HOUR, hours);
                        if (alarmManager != null) {
                            alarmManager.set(AlarmManager.RTC, time.getTimeInMillis(), alarmIntent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelAlarm(Context context, String action) {
        try {
            Intent elapsedIntent = new Intent(context, BoostAlarmReceiver.class);
            elapsedIntent.setAction(action);
            // To match the alarm set in scheduleAlarm, this must build the same component, action
            // and request code. Extras play no part in the match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, elapsedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
