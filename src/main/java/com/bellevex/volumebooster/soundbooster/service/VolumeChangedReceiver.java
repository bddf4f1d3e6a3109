/*
 * On each volume-change broadcast, starts MyHandlerService with the mode-notify action and asks
 * the mode screen to refresh. This happens only when the config enables the widget notification,
 * the policy is accepted, and the user setting is on (it defaults to true).
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.calrevel.splashad.SplashAdUtils;
import com.bellevex.volumebooster.soundbooster.MyHandlerService;
import com.bellevex.volumebooster.soundbooster.fragment.ModeFragment;

import unnamed.AdConfigFactory;
import unnamed.SettingsStore;

public class VolumeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        // All three checks are read on every broadcast, so a change to the config, policy or
        // setting takes effect from the next volume change.
        boolean notificationLive = AdConfigFactory.getConfigFor(context).isWidgetNotificationLive();
        boolean policy = SplashAdUtils.getInstance(context).isPolicyAccepted();
        boolean enable = SettingsStore.getInstance(context).getBoolean("widget_notification_enabled", true);

        if (notificationLive && policy && enable) {
            try {
                // From Android O, startForegroundService is required, and the started service must
                // then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(
                            new Intent(context, MyHandlerService.class)
                                    .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY"));
                } else {
                    context.startService(
                            new Intent(context, MyHandlerService.class)
                                    .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY"));
                }
                // LocalBroadcastManager matches on the "fragment.mode.update" action, so only
                // receivers registered locally for that action get it. The component set on the
                // intent does not route it.
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent(context, ModeFragment.ModeReceiver.class)
                                .setAction("fragment.mode.update"));
            } catch (Exception e) {
                // A failure in either the service start or the local broadcast is printed and
                // skipped; the receiver still returns normally.
                e.printStackTrace();
            }
        }
    }
}
