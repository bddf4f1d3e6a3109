/*
 * Builds and starts the shortcut screen's boost animation on the activity's own AnimatorSet. Five
 * animators run together for 1.5 s: the light turns a full circle, the border ring swells to 1.2,
 * and the boost icon shrinks to 0.8, and both return to 1. Both listeners receive this task and
 * reach the activity through it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

/**
 * Runs 500 ms after the shortcut screen shows: fills the activity's boostAnimator with the boost
 * animation (the light turns, the ring and the icon pulse) and plays it. The show listener reveals
 * the animation, the end listener swaps to the result.
 */
public class ShortcutBoostAnimTask implements Runnable {

    final ShortcutActivity activity;

    public ShortcutBoostAnimTask(ShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The set belongs to the activity, so each run adds its animators and listeners to that
        // same set.
        AnimatorSet boostAnimator = ShortcutActivity.getBoostAnimator(activity);
        boostAnimator.playTogether(
                ObjectAnimator.ofFloat(activity.mBoostLight, View.ROTATION, 0f, 360f),
                ObjectAnimator.ofFloat(activity.mViewBorder, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(activity.mViewBorder, View.SCALE_Y, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(activity.mBoost, View.SCALE_X, 1f, 0.8f, 1f),
                ObjectAnimator.ofFloat(activity.mBoost, View.SCALE_Y, 1f, 0.8f, 1f));
        // A duration set on the AnimatorSet overrides each child's own duration, so all five
        // animators last 1500 ms.
        boostAnimator.setDuration(1500);
        boostAnimator.addListener(new ShortcutShowAnimListener(this));
        boostAnimator.addListener(new ShortcutEndAnimListener(this));
        boostAnimator.start();
    }
}
