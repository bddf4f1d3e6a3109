/*
 * A builder-style hint dialog: call with, then setType and delay, then show. show posts to the
 * main looper, and after the delay it shows an OK-only dialog whose title and message are picked
 * by type, then records the type as done in AppServices. The posted task reads type when it runs,
 * not when show is called.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.bellevex.volumebooster.soundbooster.R;

import java.util.concurrent.TimeUnit;

/**
 * A start-up hint about one feature (type 0 the one-tap boost, 1 the sound modes, 2 the shortcut),
 * shown once: showing it marks it done in AppServices.
 */
public class StartupPrompt {
    private final Activity activity;
    /**
     * Defaults to 0, so a prompt with no setType shows the type-0 texts. Any value other than 1 or
     * 2 also shows them, but is still passed unchanged to setPromptDone.
     */
    private int type;
    /**
     * Zero when delay is never called, in which case the task is still posted rather than run
     * inline.
     */
    private long delayMillis;

    private StartupPrompt(Activity activity) {
        this.activity = activity;
    }

    public static StartupPrompt with(Activity activity) {
        return new StartupPrompt(activity);
    }

    public StartupPrompt setType(int type) {
        this.type = type;
        return this;
    }

    public StartupPrompt delay(long delay, TimeUnit unit) {
        // Converted once to milliseconds; for example, delay(2, SECONDS) stores 2000.
        this.delayMillis = unit.toMillis(delay);
        return this;
    }

    public void show() {
        // Posting on the main looper builds the dialog on the UI thread even if show is called
        // from elsewhere. The runnable holds the activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have closed during the delay.
                if (activity.isFinishing()) return;
                int title;
                int message;
                switch (type) {
                    case 1:
                        title = R.string.ik;
                        message = R.string.ij;
                        break;
                    case 2:
                        title = R.string.iq;
                        message = R.string.ip;
                        break;
                    default:
                        title = R.string.ie;
                        message = R.string.id;
                        break;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                // Marked done only after the dialog is shown. If the screen finished during the
                // delay nothing is recorded, so the hint can appear again later.
                AppServices.getInstance().setPromptDone(type);
            }
        }, delayMillis);
    }
}
