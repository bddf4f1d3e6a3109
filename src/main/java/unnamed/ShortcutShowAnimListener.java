package unnamed;

import android.animation.Animator;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

/**
 * Only the start callback does anything here: it makes the animation layout visible. Every other
 * callback stays a no-op.
 */
class ShortcutShowAnimListener extends ShortcutActivity.NoOpAnimatorListener {

    final ShortcutActivityHolder holder;

    ShortcutShowAnimListener(ShortcutActivityHolder activityHolder) {
        // The base listener is an inner class of ShortcutActivity, so building it needs an
        // enclosing activity instance.
        activityHolder.activity.super();

        holder = activityHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        holder.activity.layoutAnim.setVisibility(View.VISIBLE);
    }

}
