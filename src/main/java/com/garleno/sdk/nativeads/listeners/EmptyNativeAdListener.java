/*
 * Implements the failure, click and impression callbacks as no-ops, with one shared EMPTY instance
 * to use as a default.
 */
package com.garleno.sdk.nativeads.listeners;

import com.garleno.sdk.nativeads.ErrorCode;

public class EmptyNativeAdListener implements NativeAdListener {

    public static final NativeAdListener EMPTY = new EmptyNativeAdListener();

    @Override
    public void onFailure(ErrorCode error, Exception ex) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {

    }
}
