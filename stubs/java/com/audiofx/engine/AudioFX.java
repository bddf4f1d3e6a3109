/*
 * Stand-in for the AudioFX sound-profile engine: a working replacement that sets and reads the
 * stream volumes through AudioManager. A profile gives each stream a fraction of its maximum.
 */
package com.audiofx.engine;

import android.app.ActivityThread;
import android.content.Context;
import android.media.AudioManager;

import com.bellevex.volumebooster.soundbooster.listener.ActivePresetSoundProfileListener;

public class AudioFX {

    /** The streams a profile sets, in the column order of PROFILES. */
    private static final int[] STREAMS = {
            AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_RING,
            AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION
    };

    /**
     * One row per profile id: MUSIC 0, MEETING 1, SLEEP 2, MESSAGE 3, GAME 4, MAX 5. System, ring
     * and notification share one fraction, as many phones tie them together, and none is 0, so no
     * profile turns the ringer silent.
     */
    private static final float[][] PROFILES = {
            {0.6f, 0.5f, 0.5f, 1.0f, 0.7f, 0.5f},
            {1.0f, 0.2f, 0.2f, 0.3f, 0.7f, 0.2f},
            {0.5f, 0.2f, 0.2f, 0.2f, 1.0f, 0.2f},
            {0.6f, 1.0f, 1.0f, 0.5f, 0.7f, 1.0f},
            {0.6f, 0.3f, 0.3f, 1.0f, 0.7f, 0.3f},
            {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}
    };

    private static AudioManager audio() {
        return (AudioManager) ActivityThread.currentApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    private static int level(int stream, float fraction) {
        return Math.round(getStreamMaxVolume(stream) * fraction);
    }

    /** True when every stream is at its maximum (the MAX profile is active). */
    public static boolean isAllStreamMaxVolume() {
        return isActivePresetSoundProfile(5);
    }

    /** True when every stream stands at the level the profile sets. */
    public static boolean isActivePresetSoundProfile(int id) {
        for (int i = 0; i < STREAMS.length; i++) {
            if (getStreamVolume(STREAMS[i]) != level(STREAMS[i], PROFILES[id][i])) return false;
        }
        return true;
    }

    /** Sets every stream to the profile's level, then tells the listener. */
    public static void activePresetSoundProfile(int id, ActivePresetSoundProfileListener listener) {
        for (int i = 0; i < STREAMS.length; i++) {
            audio().setStreamVolume(STREAMS[i], level(STREAMS[i], PROFILES[id][i]), 0);
        }
        listener.OnActiveSuccess(id);
    }

    public static int getStreamVolume(int stream) {
        return audio().getStreamVolume(stream);
    }

    public static int getStreamMaxVolume(int stream) {
        return audio().getStreamMaxVolume(stream);
    }

    /** Sets the stream to the given fraction of its maximum. */
    public static void setStreamVolume(int stream, float fraction) {
        audio().setStreamVolume(stream, level(stream, fraction), 0);
    }
}
