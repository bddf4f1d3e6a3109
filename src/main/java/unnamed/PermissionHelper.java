/*
 * Two groups of static helpers share the NotificationManager system service. createChannel
 * registers notification channels, and the permission methods check or ask for notification policy
 * access. checkPermissions is the gate: below Android N it answers true at once, and from N on it
 * asks the system whether access is granted. When access is missing, requestPermission sends the
 * user to the system access settings screen, and the user's choice there is not reported back to
 * this class.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.bellevex.volumebooster.soundbooster.MyApplication;
import com.bellevex.volumebooster.soundbooster.R;

/**
 * Notification channels, and the Do-Not-Disturb (notification policy) access that raising the
 * ring and notification volumes needs from Android N on.
 */
public class PermissionHelper {
    /**
     * A quiet channel (low importance), from Android O on.
     */
    public static void createChannel(Context context, String id, String name, String description) {
        createChannel(context, id, name, description, false);
    }

    /**
     * From Android O on; an important channel alerts with sound, any other is quiet.
     */
    public static void createChannel(Context context, String id, String name, String description,
                                     boolean important) {
        // Channels exist only from Android O on, so nothing is registered on earlier systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationChannel channel = new NotificationChannel(id, name, important
                ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
        // Registering an id that already exists does not create a second channel, so this can run
        // on every start.
        channel.setDescription(description);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(channel);
    }

    /**
     * Whether the volumes may be changed now.
     */
    public static boolean checkPermissions(Context context) {
        // For example, on API 23 this is true without a system query; on API 26 it is the system's
        // policy-access answer.
        return !needsPermission() || isGranted(context);
    }

    /**
     * As checkPermissions, for callers without a context: asks through the application.
     */
    public static boolean hasPermission() {
        // This reads the static MyApplication.instance, so it only works once the application
        // object has set that field.
        return checkPermissions(MyApplication.instance);
    }

    public static boolean needsPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isPermissionGranted() {
        return isGranted(MyApplication.instance);
    }

    private static boolean isGranted(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .isNotificationPolicyAccessGranted();
    }

    public static void requestPermission(Activity activity, boolean showHint) {
        requestPermission(activity, showHint, false);
    }

    /**
     * Opens the access settings screen, with a hint toast when asked; newTask opens it in a task
     * of its own.
     */
    public static void requestPermission(Activity activity, boolean showHint, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (showHint) {
            // The toast is shown before the settings screen opens and stays on top of it for its
            // long duration.
            Toast.makeText(activity, R.string.home_dnd_hint, Toast.LENGTH_LONG).show();
        }
        activity.startActivity(intent);
    }
}
