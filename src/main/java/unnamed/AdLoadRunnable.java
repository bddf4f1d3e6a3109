/*
 * Runs ResultActivity.loadAdInto on the activity's mLayoutRecommendApp2 with the placement name
 * "result_2". As a Runnable, the load can be posted to run later.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.ResultActivity;

/**
 * Loads the result screen's second native ad slot.
 */
public class AdLoadRunnable implements Runnable {
    final ResultActivity activity;

    public AdLoadRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResultActivity.loadAdInto(activity, activity.mLayoutRecommendApp2, "result_2");
    }
}
