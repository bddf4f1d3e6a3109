/*
 * Ignores each delivered native ad; the shared EMPTY instance suits callers with no response
 * handling.
 */
package com.garleno.sdk.nativeads.listeners;

import com.garleno.sdk.nativeads.NativeAd;

public class EmptyNativeAdResponseListener implements NativeAdResponseListener {
    public static final EmptyNativeAdResponseListener EMPTY = new EmptyNativeAdResponseListener();

    @Override
    public void onNativeAdResponse(NativeAd nativeAd) {

    }
}
