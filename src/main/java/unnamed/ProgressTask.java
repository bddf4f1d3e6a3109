/*
 * Background loop that advances the activity's tick to 100 in 64 ms steps, about 6.4 seconds from
 * zero, posting a ProgressUpdater for each step; it takes no action after reaching 100.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.BoostActivity;

public class ProgressTask implements Runnable {
    final BoostActivity activity;

    public ProgressTask(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (BoostActivity.getTick(activity) < 100) {
            try {
                Thread.sleep(64);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BoostActivity.getHandler(activity).post(new ProgressUpdater(this));
            BoostActivity.nextTick(activity);
        }
    }
}
