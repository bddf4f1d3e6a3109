// Stand-in for Firebase's app handle (no push server is reached). Its options are read from the
// app's resources, as Firebase reads its generated values; getInstance throws until
// initializeApp has run.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;
    private final FirebaseOptions options;

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // A second call here replaces the default app. Firebase keeps the first app and returns
        // null when the resources lack an app id.
        instance = new FirebaseApp(app, FirebaseOptions.fromResource(app));
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    /** Ends this app: getInstance throws again until initializeApp runs. */
    public void delete() {
        synchronized (FirebaseApp.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
