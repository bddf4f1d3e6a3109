/*
 * Meant for a background thread, since it sleeps: advances the activity's tick to 100 in 30 ms
 * steps, posting a percent refresh for each step, then activates the sound preset matching the
 * activity's mode through AudioFX.
 */
package unnamed;

import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.BoostActivity;

public class BoostProgressTask implements Runnable {
    final BoostActivity activity;

    public BoostProgressTask(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // From tick 0 this is 100 steps, roughly 3 seconds; an interrupt is only printed and the
        // loop carries on.
        while (BoostActivity.getTick(activity) < 100) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BoostActivity.getHandler(activity).post(new PercentUpdater(this));
            BoostActivity.nextTick(activity);
        }
        if (BoostActivity.getTick(activity) >= 100) {
            AudioFX.activePresetSoundProfile(SettingsStore.SoundPreset.toPresetId(BoostActivity.getMode(activity)), new ActiveProfileListener(this));
        }
    }
}
