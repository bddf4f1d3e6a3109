// Stand-in for the AppKit native ad (the home screen's cross-promotion ad): no ad server is
// reached, so a load ends with no ad.
package com.obrario.appkit.nativead;

import android.content.Context;
import android.util.Log;

public class AppKitNative {

    private static final String TAG = "AppKitNative";

    private final Context context;

    public AppKitNative(Context context) {
        this.context = context;
    }

    public void load() {
        Log.i(TAG, "no ad");
    }
}
