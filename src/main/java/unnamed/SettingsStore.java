/*
 * Wraps the default shared preferences in a process-wide singleton, and typed put and get calls go
 * through it. Each put opens its own editor and applies it, so later gets see the value at once
 * while the disk write finishes in the background. BoostMode maps a stored mode name to a mode and
 * falls back to MAX. SoundPreset turns a mode name into the preset number of its sound profile.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences; every write is applied at once.
 */
public class SettingsStore {
    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static SettingsStore instance;

    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so two threads cannot each build a store. The application context is kept
     * instead of the caller's, so an activity passed in is not held by the static.
     */
    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Same as putBoolean; the long overload below is the only way this class writes longs.
     */
    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * The boost modes; the names are what the "mode" extra and "mode_sound_selected" hold.
     */
    public enum BoostMode {
        MAX, MUSIC, GAME, MEETING, SLEEP, MESSAGE;

        /**
         * An empty or unknown name is MAX.
         */
        public static BoostMode fromString(String name) {
            // Matches the exact constant name with equals, so case matters: "music" or null both
            // give MAX.
            for (BoostMode mode : values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
            return MAX;
        }
    }

    /**
     * The AudioFX preset profile of each mode.
     */
    public static final class SoundPreset {
        private SoundPreset() {
        }

        /**
         * Unknown, empty or null names go through fromString to MAX and so return 5, the same
         * number MAX gets; for example "GAME" returns 4.
         */
        public static int toPresetId(String mode) {
            switch (BoostMode.fromString(mode)) {
                case MUSIC:
                    return 0;
                case MEETING:
                    return 1;
                case SLEEP:
                    return 2;
                case MESSAGE:
                    return 3;
                case GAME:
                    return 4;
                default:
                    return 5;
            }
        }
    }
}
