/*
 * Manages an Android Equalizer effect and a private SharedPreferences file holding its enabled
 * flag and seven band slider positions where 15 is flat. Setters only store positions;
 * createEqualizer builds the effect on an audio session and applySettings then pushes the stored
 * values to it, converting each position with progressToLevel into millibels. Nothing reaches the
 * audio until createEqualizer has succeeded. On first use, loadDefaultPresets fills PresetDatabase
 * with built-in presets made from resource level arrays, names and the icon ids resolved at
 * construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.audiofx.Equalizer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EqualizerManager {

    /**
     * Weak, so once no caller holds the manager it can be collected and getInstance builds a new
     * one with the next caller's context.
     */
    private static WeakReference<EqualizerManager> instance;
    /**
     * Bands applySettings walks, indexing bandFrequencies and the per-band progress keys 0 to 6.
     */
    private final int bandCount = 7;
    private final String prefsName = "EQ_SETTINGS";
    private final String bassBoostEnableKey = "bboost_enable";
    private final String equalizerEnableKey = "equalizer_enable";
    private final String bassBoostProgressKey = "bboost_progress";
    /**
     * Per-band slider positions are stored under this key with the band index appended, e.g.
     * "equalizer_progress3"; a missing value reads as 15, the flat position.
     */
    private final String equalizerProgressKey = "equalizer_progress";
    private final String presetKey = "eq_preset";
    private final String leftVolumeKey = "left_volume";
    private final String rightVolumeKey = "right_volume";
    private final String balanceEffectKey = "balance_effect";
    private Context context;
    private SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused for every write, hence the suppressed
     * CommitPrefEdits warning on the constructor.
     */
    private SharedPreferences.Editor editor;
    /**
     * Null until createEqualizer succeeds and again after release; methods that touch the effect
     * either check for null or catch the failure.
     */
    private Equalizer equalizer = null;
    private PresetDatabase presetStore;
    // Band center frequencies in milliHertz
    private int[] bandFrequencies = new int[]{
            50000,
            130000,
            320000,
            800000,
            2000000,
            5000000,
            9000000
    };
    /**
     * Drawable ids in the same order as the preset names and level arrays, so index i in
     * loadDefaultPresets picks matching entries.
     */
    private int[] presetIcons;

    @SuppressLint("CommitPrefEdits")
    private EqualizerManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        presetStore = PresetDatabase.getInstance(context);
        loadPresetIcons(context);
    }

    // Resolves the preset drawables by entry name within the app package
    private void loadPresetIcons(Context context) {
        Resources resources = context.getResources();
        // Each id is turned into its entry name and back into an id within this package;
        // getIdentifier returns 0 if the name is not found there.
        presetIcons = new int[]{
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_new_age), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_acoustic), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_swing), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_opera), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_blue), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_classical), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_speech), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_jazz), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_country), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_dance), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_metal), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_grunge), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_rock), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_treble), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_bass), "drawable", context.getPackageName()),
                resources.getIdentifier(resources.getResourceEntryName(AppResources.DrawableRes.bcm_ic_preset_flat), "drawable", context.getPackageName())
        };
    }

    public static EqualizerManager getInstance(Context context) {
        // The first call, or any call after the previous manager was collected, creates a manager
        // bound to the given context.
        EqualizerManager manager = EqualizerManager.instance == null ? null : EqualizerManager.instance.get();
        if (manager == null) {
            manager = new EqualizerManager(context);
            EqualizerManager.instance = new WeakReference<>(manager);
        }
        return manager;
    }

    /**
     * Does nothing when no effect was ever created. A released effect is dropped, so later calls
     * find none.
     */
    public void release() {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }

    /**
     * A null session becomes session 0. The previous effect is released first. Any failure, such
     * as the effect being unavailable, is printed.
     */
    public void createEqualizer(Integer session) {
        try {
            if (session == null) {
                session = 0;
            }
            release();
            // Priority 100 on the given audio session; session 0 attaches the effect to the global
            // output mix.
            equalizer = new Equalizer(100, session);
            afterEqualizerCreated();
            // Pushes the stored enabled flag and band positions onto the new effect.
            applySettings();
        } catch (Exception e) {
            // If construction throws, equalizer stays null because release() already cleared it.
            e.printStackTrace();
        }
    }

    /**
     * Empty hook called after the effect is built and before stored settings are applied.
     */
    public void afterEqualizerCreated() {
    }

    /**
     * Sets one band directly without saving it: the band is the one containing frequency
     * (milliHertz) and progress maps to millibels with 15 flat, e.g. 10 gives -500, 20 gives +500
     * and 0 gives -1500.
     */
    public void setBandLevel(int frequency, int progress) {
        try {
            short band = equalizer.getBand(frequency);
            if (progress == 15) {
                equalizer.setBandLevel(band, (short) 0);
            } else if (progress < 15) {
                if (progress == 0) {
                    equalizer.setBandLevel(band, (short) -1500);
                } else {
                    equalizer.setBandLevel(band, (short) -((15 - progress) * 100));
                }
            } else {
                equalizer.setBandLevel(band, (short) ((progress - 15) * 100));
            }
        } catch (Exception e) {
            // Any failure, including a null effect, is dropped silently.
            return;
        }
    }

    /**
     * Synchronized on the manager so two calls cannot interleave their writes to the effect.
     */
    public synchronized void applySettings() {
        try {
            if (this.equalizer == null) {
                return;
            }
            // The stored enabled flag, default off; if even this fails the effect is released and
            // no bands are written.
            this.equalizer.setEnabled(this.prefs.getBoolean(this.equalizerEnableKey, false));
        } catch (Exception e) {
            e.printStackTrace();
            release();
            return;
        }
        // A band that fails is skipped on its own so the rest still apply.
        for (int i = 0; i < bandCount; i++) {
            try {
                // Example: "equalizer_progress4" holding 20 gives level 5, written as 500
                // millibels to the band containing 2 kHz (2000000 mHz).
                this.equalizer.setBandLevel(this.equalizer.getBand(this.bandFrequencies[i]), (short) (progressToLevel(this.prefs.getInt(this.equalizerProgressKey + String.valueOf(i), 15)) * 100));
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Seeds the built-in presets only when the store has none; any existing preset, built-in or
     * custom, skips seeding.
     */
    public void loadDefaultPresets() {
        List<PresetItem> presets = presetStore.loadPresets();
        if (presets != null && !presets.isEmpty()) {
            return;
        }

        // One level array per built-in preset, in the same order as presetIcons and the names
        // array.
        List<int[]> levels = new ArrayList<>();
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.newage_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.acoustic_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.swing_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.opera_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.blues_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.classical_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.speech_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.jazz_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.country_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.dance_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.metal_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.grunge_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.rock_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.bcm_trebleonly_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.bcm_bassonly_arr));
        levels.add(context.getResources().getIntArray(AppResources.ArrayRes.bcm_flat_arr));

        String[] names = context.getResources().getStringArray(AppResources.ArrayRes.bcm_presets_array);
        // Index i pairs names[i] with levels.get(i) and presetIcons[i]; the id set here is not
        // written by PresetDatabase.savePreset.
        for (int i = 0; i < names.length; i++) {
            PresetItem preset = new PresetItem();
            preset.setId(i);
            preset.setName(names[i]);
            preset.setIcon(presetIcons[i]);
            preset.setCustom(0);
            // Saving happens inside populatePreset, so a preset with a short level array is not
            // stored.
            populatePreset(levels.get(i), preset);
        }
    }

    private void populatePreset(int[] levels, PresetItem preset) {
        // Arrays with fewer than seven values are not saved and extra values are ignored; each
        // level is shifted by 15 onto the slider scale, e.g. -3 becomes 12 and 0 becomes 15
        // (flat).
        if (levels != null && levels.length >= 7) {
            preset.setBand50Level(levels[0] + 15);
            preset.setBand130Level(levels[1] + 15);
            preset.setBand320Level(levels[2] + 15);
            preset.setBand800Level(levels[3] + 15);
            preset.setBand2kLevel(levels[4] + 15);
            preset.setBand5kLevel(levels[5] + 15);
            preset.setBand12p5kLevel(levels[6] + 15);
            presetStore.savePreset(preset);
        }
    }

    /**
     * Writes through the shared editor; the effect itself changes only on the next applySettings.
     */
    public void setEqualizerEnabled(boolean enabled) {
        editor.putBoolean(equalizerEnableKey, enabled);
        EditorCompat.applyOrCommit(editor);
    }

    public boolean isEqualizerEnabled() {
        return prefs.getBoolean(equalizerEnableKey, false);
    }

    /**
     * Band setters store the raw slider position without touching the effect; the matching getters
     * default to 15.
     */
    public void setBand0Progress(int progress) {
        editor.putInt(equalizerProgressKey + 0, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand0Progress() {
        return prefs.getInt(equalizerProgressKey + 0, 15);
    }

    public void setBand1Progress(int progress) {
        editor.putInt(equalizerProgressKey + 1, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand1Progress() {
        return prefs.getInt(equalizerProgressKey + 1, 15);
    }

    public void setBand2Progress(int progress) {
        editor.putInt(equalizerProgressKey + 2, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand2Progress() {
        return prefs.getInt(equalizerProgressKey + 2, 15);
    }

    public void setBand3Progress(int progress) {
        editor.putInt(equalizerProgressKey + 3, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand3Progress() {
        return prefs.getInt(equalizerProgressKey + 3, 15);
    }

    public void setBand4Progress(int progress) {
        editor.putInt(equalizerProgressKey + 4, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand4Progress() {
        return prefs.getInt(equalizerProgressKey + 4, 15);
    }

    public void setBand5Progress(int progress) {
        editor.putInt(equalizerProgressKey + 5, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand5Progress() {
        return prefs.getInt(equalizerProgressKey + 5, 15);
    }

    public void setBand6Progress(int progress) {
        editor.putInt(equalizerProgressKey + 6, progress);
        EditorCompat.applyOrCommit(editor);
    }

    public int getBand6Progress() {
        return prefs.getInt(equalizerProgressKey + 6, 15);
    }

    /**
     * Stores only the preset name, calling apply() on the shared editor directly rather than
     * through EditorCompat.
     */
    public void savePreset(String presetName) {
        editor.putString(presetKey, presetName).apply();
    }

    public String getPreset() {
        // Falls back to a string resource when no name was saved.
        return prefs.getString(presetKey, context.getString(AppResources.StringRes.bcm_eq_default));
    }

    /**
     * Reads the seven stored positions and scales them to 0–100 through scaleValues.
     */
    public float[] getScaledBands() {
        return scaleValues(new float[]{
                getBand0Progress(),
                getBand1Progress(),
                getBand2Progress(),
                getBand3Progress(),
                getBand4Progress(),
                getBand5Progress(),
                getBand6Progress()
        });
    }

    /**
     * Rescales the array in place from 0–30 to 0–100 and returns the same array, e.g. 15 becomes
     * 50.0 and 30 becomes 100.0.
     */
    public float[] scaleValues(float[] bands) {
        for (int i = 0; i < bands.length; i++) {
            bands[i] = (100.0f * bands[i]) / 30.0f;
        }

        return bands;
    }

    // Maps a slider position (15 = flat) to a level offset; values below 0 give 0
    public static int progressToLevel(int progress) {
        // Examples: 0 gives -15, 10 gives -5, 15 gives 0, 22 gives 7.
        if (progress == 0) {
            return -15;
        }
        if (progress > 0 && progress < 15) {
            return -(15 - progress);
        }
        // Reached for 15 and for negatives; both give 0.
        if (progress == 15 || progress <= 15) {
            return 0;
        }
        return progress - 15;
    }
    
}
