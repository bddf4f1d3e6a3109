// Stand-in for the CalreVel SDK's splash helper, of which the app only asks whether the user has
// accepted the policy. The SDK's splash screen, where a user would answer, is not part of this
// app: the answer is kept in SharedPreferences, and an app that never asked counts as accepted.
package com.calrevel.splashad;

import android.content.Context;
import android.content.SharedPreferences;

public class SplashAdUtils {

    private static final String PREFS = "calrevel_splash";
    private static final String KEY_POLICY_ACCEPTED = "policy_accepted";

    private final SharedPreferences prefs;

    private SplashAdUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SplashAdUtils getInstance(Context context) {
        return new SplashAdUtils(context);
    }

    public boolean isPolicyAccepted() {
        return prefs.getBoolean(KEY_POLICY_ACCEPTED, true);
    }

    /** Records the user's answer to the policy, as the SDK's splash screen does. */
    public void setPolicyAccepted(boolean accepted) {
        prefs.edit().putBoolean(KEY_POLICY_ACCEPTED, accepted).apply();
    }
}
