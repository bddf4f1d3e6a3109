/*
 * Maps device-info values onto the BidRequest.Device enums used by BidRequestBuilder.
 */
package com.garleno.sdk.nativeads.converters;

import android.content.res.Configuration;

import com.garleno.sdk.commons.device.DeviceInfo.DeviceType;
import com.garleno.sdk.nativeads.BidRequest;

/**
 * Enum converters
 */
class EnumConverters {
    static BidRequest.Device.Orientation toOrientation(int orientation) {
        // Any value other than ORIENTATION_PORTRAIT, including an undefined orientation, becomes
        // Landscape.
        return orientation == Configuration.ORIENTATION_PORTRAIT ? BidRequest.Device.Orientation.Portrait : BidRequest.Device.Orientation.Landscape;
    }

    static BidRequest.Device.DeviceFormat toDeviceFormat(DeviceType type){
        switch (type){
            case Smartphone:
                return BidRequest.Device.DeviceFormat.Smartphone;
            case Tablet:
                return BidRequest.Device.DeviceFormat.Tablet;
            // Any other DeviceType becomes Other; a null type throws NullPointerException at the
            // switch.
            default:
                return BidRequest.Device.DeviceFormat.Other;
        }
    }
}
