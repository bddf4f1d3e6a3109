// Stand-in for one node of the RxConfig remote config. No config server is reached: a node
// answers the values stored in its SharedPreferences file ("rxconfig_" + node name), else the
// caller's default.
package com.rxconfig.app;

import android.content.Context;
import android.content.SharedPreferences;

public class RxConfigNode {

    private final SharedPreferences prefs;

    RxConfigNode(Context context, String name) {
        prefs = context.getSharedPreferences("rxconfig_" + name, Context.MODE_PRIVATE);
    }

    /** The stored string of key, or null; kept as stored. */
    public String getEString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
