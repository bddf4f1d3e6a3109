// Stand-in for the Fast Android Networking library's start: the app makes no request through
// it, so there is nothing to set up.
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {

    public static void initialize(Context context) {
    }
}
