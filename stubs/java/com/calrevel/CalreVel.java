// Stand-in for the CalreVel ad mediation SDK entry point: no ad network is reached, so
// initialising only keeps the options.
package com.calrevel;

import android.content.Context;

import com.calrevel.options.CalreVelOptions;

public class CalreVel {

    private static CalreVelOptions options;

    public static void initialize(Context context, CalreVelOptions calreVelOptions) {
        options = calreVelOptions;
    }
}
