/*
 * An Android service that keeps a BoostSettings in step with the default shared preferences.
 * onCreate loads the stored state; if the settings are not ready, it resets and saves the level
 * and shows a toast. It then starts or stops the boost as shouldRun decides. Bound clients send
 * messages through a Messenger, and its handler reloads preferences and starts the boost.
 * onDestroy reloads once more before releasing.
 */
package com.lib.volume.boostcommon;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.widget.Toast;

import unnamed.BoostSettings;

/**
 * Service which applies a BoostSettings object.
 */
public class SpeakerBoostService extends Service {
    private SharedPreferences preferences;
    private BoostSettings booster;
    /**
     * This is built with the service, so onBind hands every client the same binder, and its
     * handler runs on the thread that constructed the service.
     */
    private final Messenger messenger = new Messenger(new ServiceHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        return this.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        /*
        get preferences and load the stored boost state into the BoostSettings object.
         */
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        booster = new BoostSettings(this, true);
        booster.load(preferences);
        // When the settings are not ready, the level is forced to zero and saved, so later loads
        // also see level 0.
        if (!booster.isReady()) {
            booster.level = 0;
            booster.save(preferences);
            // On KitKat and later, the installed effects are scanned for the LoudnessEnhancer type
            // UUID. If it is found, the toast asks the user to try later; if not, it reports the
            // device as incompatible.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                boolean onSystem = false;
                for (AudioEffect.Descriptor effect : AudioEffect.queryEffects()) {
                    if (effect.uuid.equals(LoudnessEnhancer.EFFECT_TYPE_LOUDNESS_ENHANCER)) {
                        onSystem = true;
                        break;
                    }
                }
                if (onSystem) {
                    Toast.makeText(this, "Try later", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "incompatible", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "try_later", Toast.LENGTH_LONG).show();
            }
        }

        // This choice also runs after the not-ready reset above.
        if (booster.shouldRun()) {
            booster.start();
        } else {
            booster.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reloading first picks up any changes saved elsewhere since the last load.
        booster.load(preferences);
        booster.release();
        // Passing true also removes any foreground notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it, passing a null intent.
        return START_STICKY;
    }

    public class ServiceHandler extends Handler {
        final SpeakerBoostService service;

        ServiceHandler(SpeakerBoostService boostService) {
            this.service = boostService;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 2 is handled: settings are reloaded before the start, so values the sender
            // just saved take effect. Other codes go to the default Handler, which ignores them.
            switch (msg.what) {
                case 2:
                    service.booster.load(service.preferences);
                    service.booster.start();
                    return;
                default:
                    super.handleMessage(msg);
                    return;
            }
        }
    }
}
