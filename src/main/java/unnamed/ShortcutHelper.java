/*
 * Asks the launcher to pin a shortcut. updateShortcut builds the platform ShortcutInfo directly on
 * Android O and later so it can set a rank. Before O it falls back to createShortcut, whose compat
 * builder and manager pick between the pin request and the older install path. Both paths use the
 * id "app-shortcut" and target ShortcutActivity, so the launcher treats them as one shortcut.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

/**
 * Home-screen shortcuts: from Android O the launcher is asked to pin one, before that the install
 * broadcast adds it.
 */
public class ShortcutHelper {

    /**
     * Adds a shortcut named {@code name} with the icon {@code iconRes} that opens {@code activity}.
     */
    public static void createShortcut(Context context, String name, Class<?> activity, int iconRes,
                                      String id) {
        // The id passed in identifies the shortcut; pinning again with the same id refers to the
        // same shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(new Intent(context, activity).setAction(Intent.ACTION_MAIN))
                .build();
        // No callback intent is passed, so the caller is not told whether the user accepted the
        // pin.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    /**
     * Puts the boost shortcut back on the home screen, with {@code rank} as its rank among the
     * app's shortcuts where the launcher knows ranks (Android O on).
     */
    public static void updateShortcut(Context context, int rank) {
        String name = context.getString(R.string.it);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getSystemService(Class) exists from API 23, which the O check already covers.
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            manager.requestPinShortcut(new ShortcutInfo.Builder(context, "app-shortcut")
                    .setShortLabel(name)
                    .setIcon(Icon.createWithResource(context, R.mipmap.a))
                    .setIntent(new Intent(context, ShortcutActivity.class).setAction(Intent.ACTION_MAIN))
                    .setRank(rank)
                    .build(), null);
        } else {
            // There is no rank before O, so the rank argument is dropped on this path.
            createShortcut(context, name, ShortcutActivity.class, R.mipmap.a, "app-shortcut");
        }
    }
}
