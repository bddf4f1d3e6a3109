/*
 * Callback handed to the visualizer's permission request. When the permissions are granted it
 * starts VisualizerActivity from the activity it holds. When they are denied it does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.bellevex.volumebooster.soundbooster.VisualizerActivity;

/**
 * Storage permissions given: the visualizer opens. Refused: the user stays on the screen that
 * asked.
 */
public class VisualizerPermissionListener implements PermissionRequest.Callback {

    final Activity activity;

    public VisualizerPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startActivity(new Intent(activity, VisualizerActivity.class));
    }

    @Override
    public void onDenied() {
    }
}
