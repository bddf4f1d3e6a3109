/*
 * A static bridge: the screen's permission-result handler passes in the arrays it received along
 * with the stored callback, and exactly one of onGranted or onDenied then runs. The activity and
 * the permission names are not consulted.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Turns the answer to a PermissionRequest (request code 1000) into one call on its callback.
 */
public class PermissionResults {

    /**
     * Granted only when every asked permission was granted; an empty answer (the dialog was
     * dismissed) counts as denied.
     */
    public static void onResult(Activity activity, String[] permissions, int[] grantResults,
                                PermissionRequest.Callback callback) {
        if (callback == null) {
            return;
        }
        // This starts true only for a non-empty answer; for example, {GRANTED, DENIED} ends false
        // and {GRANTED, GRANTED} ends true.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
