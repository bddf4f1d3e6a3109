/*
 * Runs when the boost animation ends. It swaps the animation layout for the main layout and sets
 * the boost image, then either shows the success text or ends the boost.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

class ShortcutEndAnimListener extends ShortcutActivity.NoOpAnimatorListener {

    final ShortcutBoostAnimTask task;

    ShortcutEndAnimListener(ShortcutBoostAnimTask boostTask) {
        // NoOpAnimatorListener is an inner class of ShortcutActivity, so its constructor needs an
        // enclosing instance. This qualified super call supplies the task's activity.
        boostTask.activity.super();

        task = boostTask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.activity.layoutAnim.setVisibility(View.GONE);
        task.activity.mLayoutRoot.setVisibility(View.VISIBLE);
        task.activity.mBoost.setImageResource(R.mipmap.a);
        boolean isFirst = SettingsStore.getInstance(task.activity).getBoolean("key_is_firts", true);
        // On a first run (flag unset or true), finishBoost is called whatever the volume. The
        // success text shows only after the first run, and only when every stream is at maximum.
        boolean showSuccessText = !isFirst && AudioFX.isAllStreamMaxVolume();
        if(showSuccessText) {
            task.activity.mTextBoostSuccess.setText(R.string.bb);
        } else {
            ShortcutActivity.finishBoost(task.activity);
        }
    }

}
