/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is handed to RxMessaging. Each
 * new token is reported to the tracker and sent as a type-1 event with the instance id, sender id
 * and current time.
 */
package com.bellevex.volumebooster.soundbooster.service;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.android.messaging.RxMessaging;

import java.util.Date;

import unnamed.AppTracker;
import unnamed.EventLogger;

public class MyMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RxMessaging.instance().onMessageReceived(getApplicationContext(), remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        try {
            // The sender id comes from the default FirebaseApp options. If Firebase is not
            // initialised, getInstance throws, the catch below handles it, and nothing is
            // reported.
            String defaultSenderId = FirebaseApp.getInstance().getOptions().getGcmSenderId();
            AppTracker.getInstance().onTokenRefreshed(defaultSenderId, token);

            // The timestamp is in milliseconds since the epoch.
            EventLogger.with(this).setType(1).put(AppTracker.Keys.TOKEN, token).put(AppTracker.Keys.INSTANCE_ID, FirebaseInstanceId.getInstance().getId())
                    .put(AppTracker.Keys.SENDER_ID, defaultSenderId).put(AppTracker.Keys.TIMESTAMP, (new Date()).getTime()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
