/*
 * Receives the AudioFX success callback after BoostProgressTask activates a preset, clears the
 * boosting flag and hands the remaining work to the UI thread.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.BoostActivity;
import com.bellevex.volumebooster.soundbooster.listener.ActivePresetSoundProfileListener;

class ActiveProfileListener implements ActivePresetSoundProfileListener {
    final BoostProgressTask outer;

    ActiveProfileListener(BoostProgressTask boostProgressTask) {
        this.outer = boostProgressTask;
    }

    @Override
    public void OnActiveSuccess(int i) {
        // The integer argument is ignored; the flag is cleared on the callback's thread before the
        // UI step is queued.
        BoostActivity.setBoosting(this.outer.activity, false);
        this.outer.activity.runOnUiThread(new ActivationFinisher(this));
    }
}
