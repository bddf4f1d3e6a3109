/*
 * Wraps three RateDialog entry points for one activity. Two of them pass a cadence, 3 or 2, to
 * showRateIfDue; the third shows the dialog directly.
 */
package unnamed;

import android.app.Activity;

/**
 * When the screens show the rate prompt. All of them share RateDialog's launch count, and none
 * shows once the app is rated.
 */
public class RatePromptHelper {
    private final Activity activity;

    public RatePromptHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * On every third call. Back cancels this one, a tap outside does not.
     */
    public void showRateDialogWithStyle() {
        RateDialog.showRateIfDue(activity, new RateDialog.Builder(activity).setCancelMode(1), 3);
    }

    /**
     * On every second call; true when the prompt showed.
     */
    public boolean rateEverySecondTime() {
        RateStorage storage = RateStorage.getInstance(activity);
        // The result is worked out before showRateIfDue runs, from the stored count plus one. For
        // example, a count of 3 gives 4 % 2 == 0, so it is due, and a count of 4 gives false.
        boolean due = !storage.isRated() && (storage.getLaunchCount() + 1) % 2 == 0;
        RateDialog.showRateIfDue(activity, null, 2);
        return due;
    }

    /**
     * Always, rated or not.
     */
    public void showRateDialog() {
        RateDialog.showDialog(activity);
    }
}
