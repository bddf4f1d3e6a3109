// Stand-in for the Garleno SDK's device info: only the device type it reports.
package com.garleno.sdk.commons.device;

public class DeviceInfo {

    public enum DeviceType {
        Smartphone,
        Tablet
    }
}
