/*
 * Builds endless property animations. pulse and together return animators for the caller to start,
 * while fade starts its own. Nothing here stops them, so ending one needs the animator object.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Endless view animations for the booster page.
 */
public class AnimationHelper {

    /**
     * One set that plays the given animations at the same time; the caller starts it.
     */
    public static AnimatorSet together(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    /**
     * Scales the view through the given factors, e.g. 1.0 to 1.04 and back, once per duration,
     * without end.
     */
    public static ObjectAnimator pulse(View view, long duration, float... scales) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scales),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scales));
        animator.setDuration(duration);
        // An infinite repeat restarts from the first factor, so a list that ends where it starts,
        // like 1.0, 1.04, 1.0, loops without a jump.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Starts fading the view out and in again, once per duration, without end, after the delay.
     */
    public static void fade(View view, long duration, long delay) {
        // Going 1 to 0 to 1 ends fully visible, so each repeat starts without a jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
