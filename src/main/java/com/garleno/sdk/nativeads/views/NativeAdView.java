package com.garleno.sdk.nativeads.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.garleno.sdk.nativeads.NativeAd;

/**
 * Public entry point, since NativeAdLayout is package-private. It re-exposes the protected bind
 * methods as public.
 */
public class NativeAdView extends NativeAdLayout {

    /**
     * Required constructors
     */

    public NativeAdView(@NonNull Context context) {
        // Every constructor goes through NativeAdLayout, which registers the layout and scroll
        // listeners that drive impression checks.
        super(context);
    }

    public NativeAdView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Expose some methods from super class
     */

    @Override
    public void bind(NativeAd nativeAd) {
        // Uses the default nativead_* ids, so the inflated layout must contain views with those
        // ids.
        super.bind(nativeAd);
    }

    @Override
    public void bind(NativeAd nativeAd, @NonNull ViewMapper viewMapper) {
        // Throws IllegalStateException if the mapped ids leave a required view missing.
        super.bind(nativeAd, viewMapper);
    }

    /*
     * Wraps a native ad layout; its views are bound to the default view ids
     * unless a ViewMapper is given.
     */

}
