/*
 * A builder holding the permission names and the callback for one request. The getters hand them
 * to whoever issues the request and, through getCallback, to PermissionResults.onResult. The
 * varargs array is kept as given.
 */
package unnamed;

import android.app.Activity;

/**
 * The permissions one feature needs, with the callback that hears the user's answer. The request
 * itself goes out with request code 1000, and the screen passes its result to PermissionResults.
 */
public class PermissionRequest {

    public static final int REQUEST_CODE = 1000;

    /**
     * Told once the user answered: granted only when every permission was given.
     */
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    /**
     * Null until forPermissions runs.
     */
    private String[] permissions;
    private Callback callback;

    /**
     * The asking screen is given again when the request goes out (VisualizerLauncher.launch).
     */
    public PermissionRequest forPermissions(Activity activity, String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setListener(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Callback getCallback() {
        return callback;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
