// Stand-in for the Garleno SDK's native ad event listener.
package com.garleno.sdk.nativeads.listeners;

import com.garleno.sdk.nativeads.ErrorCode;

public interface NativeAdListener {

    void onFailure(ErrorCode error, Exception ex);

    void onAdClicked();

    void onAdImpression();
}
