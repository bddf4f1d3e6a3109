package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

public class HeadsetDetector {

    /**
     * Counts only headset-type outputs. The built-in speaker never makes this true.
     */
    public static boolean isHeadsetConnected(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService("audio");
        if (mAudioManager == null) {
            return false;
        }
        // Before API 23 the older AudioManager checks are used, because getDevices does not exist
        // there.
        if (Build.VERSION.SDK_INT < 23) {
            return mAudioManager.isWiredHeadsetOn() || mAudioManager.isBluetoothA2dpOn();
        }
        AudioDeviceInfo[] outputDevices = mAudioManager.getDevices(2);
        for (AudioDeviceInfo device : outputDevices) {
            int type = device.getType();
            // Any output device whose type matches one of these four values counts as a headset.
            if (type == 3 || type == 4 || type == 8 || type == 7) {
                return true;
            }
        }
        return false;
    }
    
}
