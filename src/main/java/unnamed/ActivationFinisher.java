/*
 * Last step of a successful preset activation, run on the UI thread so the activity can finish the
 * boost there.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.BoostActivity;

class ActivationFinisher implements Runnable {
    final ActiveProfileListener outer;

    ActivationFinisher(ActiveProfileListener activeListener) {
        this.outer = activeListener;
    }

    @Override
    public void run() {
        BoostActivity.invokeCompleteBoost(this.outer.outer.activity);
    }
}
