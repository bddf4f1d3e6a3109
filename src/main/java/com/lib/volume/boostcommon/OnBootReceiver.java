/*
 * On any broadcast it receives, this reads the default shared preferences into a BoostSettings. It
 * starts SpeakerBoostService only when those settings report enabled and the autoStart preference
 * is on.
 */
package com.lib.volume.boostcommon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import unnamed.BoostSettings;

public class OnBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        BoostSettings booster = new BoostSettings(context, false);
        booster.load(preferences);
        // autoStart defaults to true, so a device that never stored the key still starts the
        // service.
        boolean startOnBoot = preferences.getBoolean("autoStart", true);
        if (booster.isEnabled() && startOnBoot) {
            Intent serviceIntent = new Intent(context, SpeakerBoostService.class);
            // From Android O onward, startForegroundService is needed to start a service from a
            // broadcast receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }
    }
}
