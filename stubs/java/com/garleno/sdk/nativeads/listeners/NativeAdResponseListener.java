// Stand-in for the Garleno SDK's listener that receives a loaded native ad.
package com.garleno.sdk.nativeads.listeners;

import com.garleno.sdk.nativeads.NativeAd;

public interface NativeAdResponseListener {

    void onNativeAdResponse(NativeAd nativeAd);
}
