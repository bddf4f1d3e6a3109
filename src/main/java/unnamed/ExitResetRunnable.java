/*
 * Clears MainActivity's exitPending flag by writing the field directly; how long the window lasts
 * depends on when this runnable is scheduled.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.MainActivity;

/**
 * Ends the double-back window: a back press after this shows the hint again.
 */
public class ExitResetRunnable implements Runnable {
    final MainActivity activity;

    public ExitResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
