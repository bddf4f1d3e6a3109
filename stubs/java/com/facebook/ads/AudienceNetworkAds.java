// Stand-in for Facebook Audience Network's SDK start: no ad network is reached, so there is
// nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
