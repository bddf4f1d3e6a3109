/*
 * Each run refreshes the activity's seek bar through VisualizerActivity.refreshSeekBar. The task
 * keeps a strong reference to the activity while it is queued.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.VisualizerActivity;

public class VisualizerUpdateTask implements Runnable {

    final VisualizerActivity activity;

    public VisualizerUpdateTask(VisualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VisualizerActivity.refreshSeekBar(activity);
    }

}
