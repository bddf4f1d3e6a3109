/*
 * An enum with a single constant gives one shared holder. init opens the private preferences file,
 * and any read or write before init throws a NullPointerException because prefs is still null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own small preferences ("app_prefs"), ready once init has run at application start.
 */
public enum Prefs {
    INSTANCE;

    private SharedPreferences prefs;

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
