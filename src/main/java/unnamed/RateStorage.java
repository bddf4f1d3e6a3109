/*
 * Keeps the rating state, a rated flag and a launch counter, in a private SharedPreferences file
 * reached through one lazily created instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class RateStorage {
    private static RateStorage instance;
    private SharedPreferences prefs;
    private RateStorage(Context context) {
        prefs = context.getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
    }
    /**
     * Only the first Context passed builds the instance; later calls ignore their argument.
     */
    public static RateStorage getInstance(Context context) {
        if (instance == null) {
            instance = new RateStorage(context);
        }
        return instance;
    }
    public void markRated() {
        // apply() writes to disk asynchronously, but reads through the same SharedPreferences
        // object see the new value at once.
        prefs.edit().putBoolean("is_rate", true).apply();
    }
    public void setLaunchCount(int count) {
        prefs.edit().putInt("launcher_time", count).apply();
    }
    public boolean isRated() {
        return prefs.getBoolean("is_rate", false);
    }
    public int getLaunchCount() {
        return prefs.getInt("launcher_time", 0);
    }
}
