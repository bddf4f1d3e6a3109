/*
 * Checks each permission the request lists. The first one not granted makes it ask for the whole
 * list at once with the request's code and return, and the answer then arrives through the
 * activity's permission result. onGranted runs directly only when every permission is already
 * held; an empty list counts as all held.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Opens the visualizer through its permission request: with every permission already held the
 * callback runs at once, otherwise the permissions are asked with request code 1000.
 */
public class VisualizerLauncher {

    private final PermissionRequest request;

    public VisualizerLauncher(PermissionRequest request) {
        this.request = request;
    }

    public void launch(Activity activity) {
        for (String permission : request.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole list is asked for, not just the missing one, so a single system prompt
                // covers them all.
                ActivityCompat.requestPermissions(activity, request.getPermissions(), PermissionRequest.REQUEST_CODE);
                return;
            }
        }
        request.getCallback().onGranted();
    }
}
