/*
 * When a broadcast arrives and a shortcut update is pending, refreshes the app shortcut once,
 * provided more than four hours have passed since the stored "time_out_app" time.
 */
package com.bellevex.volumebooster.soundbooster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.SettingsStore;
import unnamed.ShortcutHelper;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SettingsStore prefs = SettingsStore.getInstance(context);
        // 4*60*60*1000 is 14,400,000 ms, which fits in an int. A missing "time_out_app" defaults
        // to the current time, so the difference is about 0 and nothing happens.
        if (prefs.getBoolean("is_remove_count_shortcut", false) &&
                (System.currentTimeMillis() - prefs.getLong("time_out_app",
                        System.currentTimeMillis()) > 4 * 60 * 60 * 1000)) {
            ShortcutHelper
                    .updateShortcut(context.getApplicationContext(), 1);
            // Clearing the flag makes the update run at most once per time the flag is set.
            prefs.putBoolean("is_remove_count_shortcut", false);
        }
    }
}
