/*
 * Holds the booster's gain and on/off flag, which load and save move to and from preferences under
 * boost_enabled and boost_level, and drives a LoudnessEnhancer from those two values. Callers load
 * first and then call start to apply them. stop only disables the effect; release frees it for
 * good, after which start and stop do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.LoudnessEnhancer;

/**
 * The speaker booster: a LoudnessEnhancer on the output mix whose gain (level, in millibels) and
 * on/off state are kept in the given preferences.
 */
public class BoostSettings {

    public int level;
    public boolean enabled;

    private LoudnessEnhancer enhancer;

    /**
     * With {@code withEffect} the effect is created at once; without it the object only reads and
     * writes the stored settings.
     */
    public BoostSettings(Context context, boolean withEffect) {
        if (withEffect) {
            try {
                enhancer = new LoudnessEnhancer(0);
            } catch (RuntimeException e) {
                // If creation throws, the enhancer stays null, so isReady reports false and every
                // effect call below is skipped.
                e.printStackTrace();
            }
        }
    }

    public void load(SharedPreferences preferences) {
        enabled = preferences.getBoolean("boost_enabled", false);
        // Until something has been saved, the booster reads as off with a gain of 0.
        level = preferences.getInt("boost_level", 0);
    }

    public void save(SharedPreferences preferences) {
        preferences.edit()
                .putBoolean("boost_enabled", enabled)
                .putInt("boost_level", level)
                .apply();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True once the effect exists.
     */
    public boolean isReady() {
        return enhancer != null;
    }

    /**
     * The effect is worth running only while enabled with a gain above zero.
     */
    public boolean shouldRun() {
        // For example, enabled with level 0 gives false, because a gain of 0 mB leaves the sound
        // unchanged.
        return enabled && level > 0;
    }

    /**
     * Applies the stored level and on/off state to the effect.
     */
    public void start() {
        if (enhancer != null) {
            // The gain is set before the effect is enabled, so the effect never runs with an older
            // target.
            enhancer.setTargetGain(level);
            enhancer.setEnabled(enabled);
        }
    }

    public void stop() {
        if (enhancer != null) {
            enhancer.setEnabled(false);
        }
    }

    /**
     * Frees the effect; the object is no longer ready afterwards.
     */
    public void release() {
        if (enhancer != null) {
            enhancer.release();
            enhancer = null;
        }
    }
}
