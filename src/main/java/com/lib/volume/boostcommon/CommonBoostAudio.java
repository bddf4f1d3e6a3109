/*
 * Static entry points into the native commonboost library: the boost calls return nothing and the
 * queries return booleans, with no Java logic between callers and the native code.
 */
package com.lib.volume.boostcommon;

public class CommonBoostAudio {
    public static native void activeAllChannelMaxVolume();

    public static native void boostTypeAlarm();

    public static native void boostTypeMedia();

    public static native void boostTypeNotify();

    public static native void boostTypePhone();

    public static native boolean isAllStreamMaxVolume();

    public static native boolean isTypeAlarmNotMax();

    public static native boolean isTypeMediaNotMax();

    public static native boolean isTypeNotifyNotMax();

    public static native boolean isTypePhoneNotMax();

    static {
        // This runs once, when the class is initialized, so the library is loaded before any
        // native method here is called; if it cannot be found, that first use fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("commonboost");
    }
}
