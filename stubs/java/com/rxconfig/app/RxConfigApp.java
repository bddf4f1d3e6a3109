// Stand-in for the RxConfig remote config client. No config server is reached: nodes answer
// their stored values (see RxConfigNode), and a fetch only records when it was asked for.
package com.rxconfig.app;

import android.content.Context;
import android.content.SharedPreferences;

public class RxConfigApp {

    private static final String PREFS = "rxconfig";
    private static final String KEY_LAST_FETCH = "last_fetch";

    private static RxConfigApp instance;

    private final Context context;
    private final String appCode;

    private RxConfigApp(Options options) {
        context = options.context;
        appCode = options.appCode;
    }

    public static synchronized void initialize(Options options) {
        instance = new RxConfigApp(options);
    }

    /** Throws until initialize has run. */
    public static synchronized RxConfigApp get() {
        if (instance == null) {
            throw new IllegalStateException("RxConfigApp.initialize has not run");
        }
        return instance;
    }

    public static RxConfigNode getNode(Context context, String name) {
        return new RxConfigNode(context.getApplicationContext(), name);
    }

    public RxConfigNode getNode0() {
        return getNode(context, "node0");
    }

    public RxConfigNode getNode1() {
        return getNode(context, "node1");
    }

    /** True until a fetch has been asked for on this install. */
    public static boolean mustFetch() {
        return !prefs().contains(KEY_LAST_FETCH);
    }

    /** There is no server to fetch from: the stored values stay as they are. */
    public static void fetch() {
        prefs().edit().putLong(KEY_LAST_FETCH, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        return get().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Options {
        private final Context context;
        private String appCode;

        public Options(Context context) {
            this.context = context.getApplicationContext();
        }

        public Options appCode(String appCode) {
            this.appCode = appCode;
            return this;
        }
    }
}
