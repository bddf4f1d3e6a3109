package com.garleno.sdk.nativeads.converters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garleno.sdk.nativeads.AdResponse;
import com.garleno.sdk.nativeads.NativeAd;

import java.util.HashMap;
import java.util.List;

/**
 * Turns a parsed AdResponse into the public NativeAd type.
 */
public class NativeAdConverter {

    /**
     * Converts response to native ad object
     * @param response parsed ad response
     * @return native ad built from the first ad, or null if the response has no ads
     */
    @Nullable
    public NativeAd convert(@NonNull AdResponse response){

        // Only the first ad is used, and any further ads are ignored.
        List<AdResponse.Ad> ads = response.getAds();
        if (ads.size() > 0) {
            AdResponse.NativeConfig nativeConfig = ads.get(0).getNativeConfig();
            // mediaUrls[0] throws ArrayIndexOutOfBoundsException if the ad has no media urls.
            // Error urls and moat data are not passed on: three nulls and an empty map fill those
            // slots.
            return new NativeAd(nativeConfig.getTitle(),
                    nativeConfig.getDescription(),
                    nativeConfig.getIconUrl(),
                    nativeConfig.getMediaUrls()[0],
                    nativeConfig.getCta(),
                    nativeConfig.getRating(),
                    nativeConfig.getClickThroughUrl(),
                    nativeConfig.getEventUrls().getImpression(),
                    nativeConfig.getEventUrls().getClick(),
                    null,
                    null,
                    null,
                    new HashMap<>());
        }
        return null;
    }
}
