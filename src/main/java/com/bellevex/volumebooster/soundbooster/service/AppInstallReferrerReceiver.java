/*
 * Sends the referrer extra from an install broadcast to the event logger, unless the tracker
 * reports that a referrer was already sent.
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppTracker;
import unnamed.EventLogger;

public class AppInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppTracker.getInstance().isReferrerReported()) return;
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // Sends a type-0 event. The value is null when the extras lack the "referrer" key.
            EventLogger.with(context).setType(0).put("referrer", bundle.getString("referrer")).send();
        }
    }
}
