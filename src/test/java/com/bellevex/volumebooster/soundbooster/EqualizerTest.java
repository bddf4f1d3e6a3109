/*
 * Robolectric tests that open MainActivity, switch to the equalizer tab and check how its controls
 * move the stored settings, the manager's Equalizer effect and the drawn curve. Each test starts
 * from cleared PresetDatabase and EqualizerManager statics. openEqualizer builds the activity, and
 * showEqualizer clicks the tab and idles the main looper so the fragment is in place. equalizer()
 * reaches the manager's effect and gives it a band table, so level() can read a gain by frequency.
 * chartStart reads the drawn path back as a height percentage, so bar progress 0..30 (gain
 * −15..+15 dB, offset 15) can be checked against the chart.
 */
package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;
import com.bellevex.volumebooster.soundbooster.view.LineChart;
import com.bellevex.volumebooster.soundbooster.view.VerticalSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.List;

import unnamed.EqualizerManager;
import unnamed.PresetDatabase;
import unnamed.PresetItem;

/** The equalizer page as MainActivity shows it, and the rules under it. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /**
     * The same application the activity runs in, so eqPrefs() reads the file the page writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openEqualizer; showEqualizer needs it, so a test must open the page before
     * showing it again.
     */
    private MainActivity activity;

    @Before
    public void freshSingletons() {
        // Both keep the first context they saw, which belongs to an earlier test's application.
        PresetDatabase old = ReflectionHelpers.getStaticField(PresetDatabase.class, "instance");
        // Null when no earlier test made the database; otherwise it is closed before its static is
        // cleared.
        if (old != null) {
            old.close();
        }
        // With both statics null, the next getInstance builds a new object on this test's
        // application.
        ReflectionHelpers.setStaticField(PresetDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(EqualizerManager.class, "instance", null);
    }

    private View openEqualizer() {
        // setup() runs the activity up to resumed, so the home page is showing before the tab is
        // clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return showEqualizer();
    }

    private View showEqualizer() {
        activity.findViewById(R.id.iv_equalizer).performClick();
        // The page switch is posted to the main looper; without idling, findFragmentById could
        // still return the earlier page.
        idle();
        EqualizerFragment fragment = (EqualizerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment);
        return fragment.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences eqPrefs() {
        return app.getSharedPreferences("EQ_SETTINGS", 0);
    }

    /**
     * The manager's effect. Robolectric's equalizer has no band table, so it is given the one of a
     * five-band device (the frequencies above 2 kHz fall in the last band).
     */
    private Equalizer equalizer() {
        // The field exists only after the manager made its effect, so call this after the page
        // opened or after createEqualizer.
        Equalizer equalizer = ReflectionHelpers.getField(EqualizerManager.getInstance(app), "equalizer");
        // Frequencies in milliHz; Math.min(i, 4) puts indexes 5 and 6 in band 4, e.g. 9000000 (9
        // kHz) → band 4.
        int[] frequencies = {50000, 130000, 320000, 800000, 2000000, 5000000, 9000000};
        for (int i = 0; i < frequencies.length; i++) {
            // Stores, for each frequency, the band that getBand(frequency) in level() is to
            // return.
            equalizer.setParameter(new int[]{Equalizer.PARAM_GET_BAND, frequencies[i]}, new short[]{(short) Math.min(i, 4)});
        }
        return equalizer;
    }

    private static int level(Equalizer equalizer, int milliHz) {
        // The result is in millibels, e.g. a +5 dB band reads 500.
        return equalizer.getBandLevel(equalizer.getBand(milliHz));
    }

    private static int imageRes(View image) {
        // Compares the resource the drawable was loaded from, since each view gets its own
        // drawable object.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The height, in percent, at which the drawn curve starts (band 0). */
    private static float chartStart(LineChart chart) {
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        // approximate() returns (fraction, x, y) triples, so index 2 is the y of the path's first
        // point, band 0.
        float y = shadowOf(canvas).getDrawnPath(0).approximate(1f)[2];
        // A 3 dp margin is taken off the top and the bottom of the drawing height.
        float inset = 3 * chart.getResources().getDisplayMetrics().density;
        // y at the top margin gives 100, y at the bottom margin gives 0, and a flat curve in the
        // middle gives 50.
        return 100 * (1 - (y - inset) / (chart.getHeight() - 2 * inset));
    }

    @Test
    public void onOffSwitchesImageOverlayToastAndEffectAndIsKept() {
        View page = openEqualizer();
        // Before any click the page shows the ge image with the view_clickable layer visible.
        assertEquals(R.drawable.ge, imageRes(page.findViewById(R.id.image_on_off)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_clickable).getVisibility());

        // The first click turns the effect on, writes equalizer_enable true and shows the ck
        // toast.
        page.findViewById(R.id.image_on_off).performClick();
        assertEquals(R.drawable.gf, imageRes(page.findViewById(R.id.image_on_off)));
        assertEquals(View.GONE, page.findViewById(R.id.view_clickable).getVisibility());
        assertEquals(app.getString(R.string.ck), ShadowToast.getTextOfLatestToast());
        assertTrue(eqPrefs().getBoolean("equalizer_enable", false));
        assertTrue(equalizer().getEnabled());

        // Leave for the mode page and come back: the state is read again.
        activity.findViewById(R.id.mode_icon).performClick();
        idle();
        // Clicking the tab again builds a new fragment view, which must read the stored state
        // rather than keep the old one.
        page = showEqualizer();
        assertEquals(R.drawable.gf, imageRes(page.findViewById(R.id.image_on_off)));
        assertEquals(View.GONE, page.findViewById(R.id.view_clickable).getVisibility());
        assertTrue(equalizer().getEnabled());

        // A second click reverses every change: image, layer, toast, preference and effect.
        page.findViewById(R.id.image_on_off).performClick();
        assertEquals(R.drawable.ge, imageRes(page.findViewById(R.id.image_on_off)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_clickable).getVisibility());
        assertEquals(app.getString(R.string.ap), ShadowToast.getTextOfLatestToast());
        assertFalse(eqPrefs().getBoolean("equalizer_enable", true));
        assertFalse(equalizer().getEnabled());
    }

    @Test
    public void draggingABandShowsGainStoresAppliesAndRedrawsChart() {
        View page = openEqualizer();
        VerticalSeekBar bar = page.findViewById(R.id.eq_band50hz_seekbar);
        LineChart chart = page.findViewById(R.id.line_chart);
        // Progress 15 of 30 is 0 dB, which draws band 0 at half height.
        assertEquals(15, bar.getProgress());
        assertEquals("0 dB", text(page, R.id.eq_band50hz_gain_text));
        assertEquals(50, chartStart(chart), 0.5);
        Equalizer equalizer = equalizer();

        // A third of the way down the upright bar is progress 20 of 30.
        long now = SystemClock.uptimeMillis();
        // A touch 10.5 of 30 steps down from the top is expected to give progress 20, which is +5
        // dB after the offset of 15.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                bar.getWidth() / 2f, bar.getHeight() * 10.5f / 30, 0));
        assertEquals(20, bar.getProgress());
        assertEquals("+5 dB", text(page, R.id.eq_band50hz_gain_text));
        // Band 0, the 50 Hz bar, is stored under key equalizer_progress0.
        assertEquals(20, eqPrefs().getInt("equalizer_progress0", -1));
        assertEquals(500, level(equalizer, 50000));
        // Progress 20 of 30 draws band 0 at about 66.7% of the height.
        assertEquals(100f * 20 / 30, chartStart(chart), 0.5);
    }

    @Test
    public void choosingAPresetMovesEverythingAndIsShownNextVisit() {
        View page = openEqualizer();
        // The 16 built-in presets are in the database once the page is open.
        assertEquals(16, PresetDatabase.getInstance(app).loadPresets().size());
        assertEquals(app.getString(R.string.bcm_eq_default), text(page, R.id.btn_preset));
        Equalizer equalizer = equalizer();

        page.findViewById(R.id.layout_choose_preset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.preset_list);
        assertEquals(16, list.getAdapter().getCount());
        String rock = app.getString(R.string.bcm_eq_rock);
        // The adapter builds a new row for each position; only the row titled with the rock name
        // is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (rock.equals(((TextView) row.findViewById(R.id.preset_title)).getText().toString())) {
                row.performClick();
            }
        }
        assertFalse(dialog.isShowing());

        int[] levels = app.getResources().getIntArray(R.array.rock_arr);
        // The page has five bars, while seven band values are stored, which the next loop checks.
        int[] bars = {R.id.eq_band50hz_seekbar, R.id.eq_band130hz_seekbar, R.id.eq_band320hz_seekbar,
                R.id.eq_band800hz_seekbar, R.id.eq_band2khz_seekbar};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(levels[i] + 15, ((VerticalSeekBar) page.findViewById(bars[i])).getProgress());
        }
        for (int i = 0; i < 7; i++) {
            assertEquals(levels[i] + 15, eqPrefs().getInt("equalizer_progress" + i, -1));
        }
        // The gain text puts "+" before positive levels only, e.g. 4 → "+4", while 0 and −3 stay
        // "0" and "-3".
        assertEquals(app.getString(R.string.cj, levels[0] > 0 ? "+" + levels[0] : "" + levels[0]),
                text(page, R.id.eq_band50hz_gain_text));
        assertEquals(100f * (levels[0] + 15) / 30, chartStart((LineChart) page.findViewById(R.id.line_chart)), 0.5);
        assertEquals(levels[0] * 100, level(equalizer, 50000));
        assertEquals(rock, text(page, R.id.btn_preset));
        assertEquals(rock, eqPrefs().getString("eq_preset", null));

        // A new activity shows the preset name read back from eq_preset.
        assertEquals(rock, text(openEqualizer(), R.id.btn_preset));
    }

    @Test
    public void levelMappingAtBottomFlatAndTop() {
        // progressToLevel subtracts 15: 0 → −15, 15 → 0, 30 → 15.
        assertEquals(-15, EqualizerManager.progressToLevel(0));
        assertEquals(0, EqualizerManager.progressToLevel(15));
        assertEquals(15, EqualizerManager.progressToLevel(30));

        EqualizerManager manager = EqualizerManager.getInstance(app);
        // Makes the effect before equalizer() reads the manager's field.
        manager.createEqualizer(0);
        Equalizer equalizer = equalizer();
        // setBandLevel takes bar progress and applies the level in millibels: 0 → −15 dB → −1500.
        manager.setBandLevel(800000, 0);
        assertEquals(-1500, level(equalizer, 800000));
        manager.setBandLevel(800000, 15);
        assertEquals(0, level(equalizer, 800000));
        manager.setBandLevel(800000, 30);
        assertEquals(1500, level(equalizer, 800000));
    }

    @Test
    public void builtInPresetsSeededOnceAndShortLevelArraysSkipped() throws Exception {
        EqualizerManager manager = EqualizerManager.getInstance(app);
        // Seeding twice must still leave 16 rows.
        manager.loadDefaultPresets();
        manager.loadDefaultPresets();
        List<PresetItem> presets = PresetDatabase.getInstance(app).loadPresets();
        assertEquals(16, presets.size());
        // Newest first: the first seeded preset is the last row.
        PresetItem newAge = presets.get(15);
        assertEquals(app.getString(R.string.bcm_eq_newage), newAge.getName());
        assertEquals(R.drawable.bcm_ic_preset_new_age, newAge.getIcon());
        // Index 6 of the level array is the 12.5 kHz band, stored with the offset of 15.
        assertEquals(app.getResources().getIntArray(R.array.newage_arr)[6] + 15, newAge.getBand12p5kLevel());

        // populatePreset is private, so it is called by reflection; six levels are fewer than the
        // seven bands, and no row may be added.
        Method populate = EqualizerManager.class.getDeclaredMethod("populatePreset", int[].class, PresetItem.class);
        populate.setAccessible(true);
        populate.invoke(manager, new int[6], new PresetItem());
        assertEquals(16, PresetDatabase.getInstance(app).loadPresets().size());
    }
}
