// Stand-in for the Garleno SDK's device data source: reads what a bid request tells about the
// device from the platform; there is no advertising id or location service behind it.
package com.garleno.sdk.nativeads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.garleno.sdk.commons.device.DeviceInfo.DeviceType;

import java.io.File;
import java.util.Locale;

public class AdInfoProvider {

    private static final AdInfoProvider INSTANCE = new AdInfoProvider();

    public static AdInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Screens at least 600dp wide on their short side count as tablets. */
    public DeviceType getDeviceType() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600
                ? DeviceType.Tablet : DeviceType.Smartphone;
    }

    /** A restricted user gets an empty id; otherwise the device's Android id. */
    public String getDeviceId(Context context, boolean userRestricted) {
        if (userRestricted) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getUserId(Context context, boolean userRestricted) {
        return getDeviceId(context, userRestricted);
    }

    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Charge as a fraction 0..1 from the sticky battery broadcast, or null when there is none. */
    @Nullable
    public Float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? null : (float) level / scale;
    }

    /** Free share of internal storage. */
    @Nullable
    public Float getInternalMemoryLevel() {
        return freeShare(Environment.getDataDirectory());
    }

    /** Free share of external storage, or null when it isn't mounted. */
    @Nullable
    public Float getExternalMemoryLevel() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return freeShare(Environment.getExternalStorageDirectory());
    }

    @Nullable
    private static Float freeShare(File dir) {
        long total = dir.getTotalSpace();
        return total > 0 ? (float) dir.getUsableSpace() / total : null;
    }

    /** No location service stands behind this stand-in. */
    @Nullable
    public Location getLocation() {
        return null;
    }
}
