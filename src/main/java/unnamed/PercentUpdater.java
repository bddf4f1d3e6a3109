/*
 * Posted by BoostProgressTask; writes the activity's current tick, read at run time, into the
 * percent text as a plain decimal.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.BoostActivity;

class PercentUpdater implements Runnable {
    final BoostProgressTask outer;

    PercentUpdater(BoostProgressTask boostProgressTask) {
        this.outer = boostProgressTask;
    }

    @Override
    public void run() {
        this.outer.activity.mTextPercent.setText("" + BoostActivity.getTick(outer.activity));
    }
}
