/*
 * A singleton set by initialize and read by getInstance. It keeps one done flag per prompt type in
 * the private "app_services" preferences, stored under "prompt_done_" plus the type number.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/**
 * App-wide services set up once by the application: keeps which start-up prompts were already
 * shown.
 */
public class AppServices {
    private static AppServices instance;

    private final SharedPreferences prefs;

    private AppServices(Options options) {
        prefs = options.context.getSharedPreferences("app_services", Context.MODE_PRIVATE);
    }

    public static void initialize(Options options) {
        // Replaces any earlier instance; getInstance returns null until this has run.
        instance = new AppServices(options);
    }

    public static AppServices getInstance() {
        return instance;
    }

    public boolean isFirstPromptDone() {
        return isPromptDone(0);
    }

    public boolean isSecondPromptDone() {
        return isPromptDone(1);
    }

    public boolean isThirdPromptDone() {
        return isPromptDone(2);
    }

    boolean isPromptDone(int type) {
        // Missing keys read as false, so on a fresh install every prompt reports not done until
        // setPromptDone marks it.
        return prefs.getBoolean("prompt_done_" + type, false);
    }

    void setPromptDone(int type) {
        prefs.edit().putBoolean("prompt_done_" + type, true).apply();
    }

    public static class Options {
        final Context context;
        final String appCode;
        FirebaseApp firebaseApp;

        public Options(Context context, String appCode) {
            // Reduced to the application context, so keeping the Options holds no activity.
            this.context = context.getApplicationContext();
            this.appCode = appCode;
        }

        public Options setFirebaseApp(FirebaseApp firebaseApp) {
            this.firebaseApp = firebaseApp;
            return this;
        }
    }
}
