/*
 * Makes the activity's animation layout visible when the boost animation starts. The qualified
 * super call supplies the enclosing activity that the inner NoOpAnimatorListener needs.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

class ShortcutShowAnimListener extends ShortcutActivity.NoOpAnimatorListener {

    final ShortcutBoostAnimTask task;

    ShortcutShowAnimListener(ShortcutBoostAnimTask boostTask) {
        boostTask.activity.super();

        task = boostTask;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        task.activity.layoutAnim.setVisibility(View.VISIBLE);
    }

}
