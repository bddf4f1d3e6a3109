/*
 * Background loop that resets the activity's progress and, every 800 ms, posts a MessageUpdater
 * and advances progress until it reaches 8, about 6.4 seconds.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.BoostActivity;

public class MessageCycleTask implements Runnable {
    final BoostActivity activity;

    public MessageCycleTask(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BoostActivity.setProgress(activity, 0);
        while (BoostActivity.getProgress(activity) < 8) {
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The updater reads progress when it runs, not when it was posted.
            BoostActivity.getHandler(activity).post(new MessageUpdater(this));
            BoostActivity.nextProgress(activity);
        }
    }
}
