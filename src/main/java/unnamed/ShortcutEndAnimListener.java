package unnamed;

import android.animation.Animator;
import android.view.View;

import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

class ShortcutEndAnimListener extends ShortcutActivity.NoOpAnimatorListener {

    final ShortcutActivityHolder holder;

    ShortcutEndAnimListener(ShortcutActivityHolder activityHolder) {
        activityHolder.activity.super();

        holder = activityHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.activity.layoutAnim.setVisibility(View.GONE);
        holder.activity.mLayoutRoot.setVisibility(View.VISIBLE);
        holder.activity.mBoost.setImageResource(R.mipmap.a);
        // A missing key counts as first run (default true), so the first run always finishes the
        // boost at once.
        boolean isFirst = SettingsStore.getInstance(holder.activity).getBoolean("key_is_firts", true);
        // The success text is shown only after the first run and only when every stream is at max
        // volume.
        boolean flagShowInter = !isFirst && AudioFX.isAllStreamMaxVolume();
        if(flagShowInter) {
            holder.activity.mTextBoostSuccess.setText(R.string.bb);
        } else {
            ShortcutActivity.finishBoost(holder.activity);
        }
    }

}
