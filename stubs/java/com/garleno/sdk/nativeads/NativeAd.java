// Stand-in for the Garleno SDK's native ad: holds the texts and links of one ad. Its images and
// listener are attached by the SDK's loader, which this stand-in doesn't run, so there are none.
package com.garleno.sdk.nativeads;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.garleno.sdk.nativeads.listeners.EmptyNativeAdListener;
import com.garleno.sdk.nativeads.listeners.NativeAdListener;

import java.util.Map;

public class NativeAd {

    private final String title;
    private final String description;
    private final String callToAction;
    @Nullable
    private final Float rating;
    private final String clickThroughUrl;
    private volatile boolean impressionSent;

    /**
     * Icon and media urls, trackers and moat data are what the SDK's loader and event sender use;
     * neither runs here, so they are not kept.
     */
    public NativeAd(String title, String description, String iconUrl, String mediaUrl,
                    String callToAction, @Nullable Float rating, String clickThroughUrl,
                    String[] impressionUrls, String[] clickUrls, String[] errorUrls,
                    String moatPartnerCodeWebView, String moatPartnerCodeVideo,
                    Map<String, String> moatParams) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.rating = rating;
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    @Nullable
    public Float getRating() {
        return rating;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @Nullable
    public Bitmap getIcon() {
        return null;
    }

    @Nullable
    public Bitmap getMedia() {
        return null;
    }

    public NativeAdListener getNativeAdListener() {
        return EmptyNativeAdListener.EMPTY;
    }

    /** No loader, so no user restriction is known for the ad. */
    public boolean isUserRestricted() {
        return false;
    }

    public boolean wasImpressionSent() {
        return impressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        this.impressionSent = impressionSent;
    }
}
