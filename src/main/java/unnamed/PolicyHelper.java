/*
 * Stores the application context and the options in static fields through init; calling init again
 * replaces both.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the policy screens' options, given once at application start.
 */
public class PolicyHelper {
    private static Context appContext;
    private static PolicyOptions options;

    public static void init(Context context, PolicyOptions policyOptions) {
        appContext = context.getApplicationContext();
        options = policyOptions;
    }
}
