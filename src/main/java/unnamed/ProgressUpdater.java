/*
 * Sets the activity's percent text to BoostActivity.getTick as a string, reaching the activity
 * through the enclosing ProgressTask. It touches a view, so it must run on the main thread.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.BoostActivity;

class ProgressUpdater implements Runnable {
    final ProgressTask outer;

    ProgressUpdater(ProgressTask progressTask) {
        this.outer = progressTask;
    }

    @Override
    public void run() {
        // The tick is read when this runs, not when it was posted.
        this.outer.activity.mTextPercent.setText("" + BoostActivity.getTick(outer.activity));
    }
}
