/*
 * Holds one Analytics created by init and logs each event tagged with the app's package name.
 * getInstance fails fast if called before init.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's events. No analytics server is rebuilt here: each event goes to Logcat.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    private final Context context;

    private Analytics(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        // Later calls keep the first instance. Only the application context is stored, so no
        // activity is held.
        if (instance == null) {
            instance = new Analytics(context.getApplicationContext());
        }
    }

    /**
     * Throws until init has run, as the callers that guard it expect.
     */
    public static Analytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Analytics.init has not run");
        }
        return instance;
    }

    public void logEvent(String event) {
        Log.i(TAG, context.getPackageName() + " event: " + event);
    }

    public void track(String event) {
        // Does exactly what logEvent does.
        logEvent(event);
    }
}
