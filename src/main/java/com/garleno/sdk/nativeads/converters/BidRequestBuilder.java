/*
 * Assembles a BidRequest from three sources: the loader's settings (consent, age restriction,
 * access token, ad unit id), the targeting values of the AdRequest, and device state read through
 * AdInfoProvider and the Context. Provider values are mapped onto the request's own enums by
 * EnumConverters. The builder holds no state, so one instance can serve any number of requests.
 */
package com.garleno.sdk.nativeads.converters;

import android.content.Context;

import com.garleno.sdk.nativeads.AdInfoProvider;
import com.garleno.sdk.nativeads.AdRequest;
import com.garleno.sdk.nativeads.BidRequest;
import com.garleno.sdk.nativeads.NativeAdLoader;

import java.util.ArrayList;

/**
 * BidRequest builder implementation
 */
public class BidRequestBuilder {
    /**
     * The app's package name is sent as appId, the SDK version is the fixed string "1.0", and the
     * viewability tracker list is sent empty. The id type is GAID on every request, while
     * getDeviceId receives isUserRestricted so the provider chooses which id to return.
     */
    public BidRequest build(Context context, AdInfoProvider infoProvider, NativeAdLoader nativeAdLoader, AdRequest adRequest) {
        // getLocation is called up to three times here; when it returns null the geo argument is
        // null, which the Geo field allows.
        return new BidRequest(
                new BidRequest.User(
                        nativeAdLoader.hasUserConsent(),
                        nativeAdLoader.isAgeRestrictedUser(),
                        adRequest.getCustomParams(),
                        adRequest.getAge(),
                        adRequest.getGender()
                ),
                new BidRequest.PublisherApp(
                        nativeAdLoader.getAccessToken(),
                        context.getPackageName(),
                        nativeAdLoader.getAdUnitId(),
                        "1.0",
                        new ArrayList<>()
                ),
                new BidRequest.Device(
                        infoProvider.getDeviceModel(),
                        String.valueOf(infoProvider.getOsVersion()),
                        EnumConverters.toDeviceFormat(infoProvider.getDeviceType()),
                        BidRequest.Device.IdType.GAID,
                        infoProvider.getDeviceId(context, nativeAdLoader.isUserRestricted()),
                        infoProvider.getUserAgent(),
                        EnumConverters.toOrientation(infoProvider.getOrientation(context)),
                        infoProvider.getLanguage(),
                        new BidRequest.DeviceLevels(
                                infoProvider.getBatteryLevel(context),
                                infoProvider.getInternalMemoryLevel(),
                                infoProvider.getExternalMemoryLevel()
                        )
                ),
                infoProvider.getLocation() == null ? null : new BidRequest.Geo(infoProvider.getLocation().getLatitude(), infoProvider.getLocation().getLongitude())
        );
    }
}
