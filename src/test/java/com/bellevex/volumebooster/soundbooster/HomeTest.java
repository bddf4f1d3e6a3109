/*
 * Robolectric tests that drive the app from its launcher start. They cover page switching on the
 * home screen, first-start work and prompts, the back-press exit, the booster type menu, a boost
 * run in BoostActivity and the texts and buttons of ResultActivity. fresh() clears the RateStorage
 * and SettingsStore statics and installs ShadowMediaPlayer hooks that give every source media info
 * and record each player made. Tests set stream volumes through AudioManager, launch MainActivity,
 * take each started intent with next() and build the next screen from it. run() polls a boost
 * until it has finished and opened the result screen.
 */
package com.bellevex.volumebooster.soundbooster;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellevex.volumebooster.soundbooster.fragment.*;
import com.bellevex.volumebooster.soundbooster.service.RegisterBroadcastService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import unnamed.RateStorage;
import unnamed.SettingsStore;

/** Home screen, booster page, boost run and result screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stream volumes set and read here are the same ones the app's boost changes.
     */
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    /**
     * Filled by the create listener in order, so get(0) is the first player made in the test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Taken after the statics are cleared, so it is the same store the app builds and reads.
     */
    private SettingsStore prefs;

    /** RateStorage and SettingsStore keep their first preferences in a static: start anew. */
    @Before public void fresh() throws Exception {
        for (Class<?> c : new Class<?>[] {RateStorage.class, SettingsStore.class}) {
            // Each class keeps its object in a private static named instance; setting it to null
            // makes the next getInstance start anew.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        prefs = SettingsStore.getInstance(app);
        // Every data source gets info with a duration of 60000 ms and no preparation delay, so the
        // app's player can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Each call takes one intent off the started-activity queue, so intents must be taken in
        // the order they were started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** MainActivity as the launcher starts it, with these extras. */
    private ActivityController<MainActivity> launch(Intent extras) {
        // The launcher intent for the package, so the start is like a tap on the app icon; the
        // extras are added to it.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, i.putExtras(extras)).setup();
        idle();
        return c;
    }

    private void setAll(boolean max) {
        // Streams 0 to 5 are AudioManager's voice call, system, ring, music, alarm and
        // notification streams; "low" is volume 1, not 0.
        for (int s = 0; s <= 5; s++) audio.setStreamVolume(s, max ? audio.getStreamMaxVolume(s) : 1, 0);
    }

    private boolean atMax(int stream) {
        return audio.getStreamVolume(stream) == audio.getStreamMaxVolume(stream);
    }

    private void grantPolicyAccess() {
        // Boosts that need notification policy access check this grant;
        // levelBoostWaitsForPolicyAccess starts without it.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
    }

    private void grantStorage(Activity a) {
        // The storage request uses request code 1000, and Robolectric records it as a started
        // REQUEST_PERMISSIONS intent, which is taken here so next() finds the visualizer.
        assertEquals(1000, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(storage);
        // Result 0 is PERMISSION_GRANTED for both permissions, after which the visualizer screen
        // opens.
        a.onRequestPermissionsResult(1000, storage, new int[] {0, 0});
        next(a, VisualizerActivity.class);
    }

    private static void assertPage(MainActivity m, int selected, Class<?> page, int title) {
        // Exactly one tab is selected: the one passed as selected.
        for (int id : new int[] {R.id.iv_main, R.id.iv_equalizer, R.id.mode_icon}) {
            assertEquals(id == selected, m.findViewById(id).isSelected());
        }
        assertTrue(page.isInstance(m.getSupportFragmentManager().findFragmentById(R.id.layout_fragment)));
        // Title 0 stands for the home page, which shows the imv_title image instead of the text
        // title.
        assertEquals(title == 0, m.findViewById(R.id.imv_title).isShown());
        if (title != 0) assertEquals(m.getString(title), ((TextView) m.findViewById(R.id.title)).getText().toString());
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Drains the started-service queue, so a later call sees only services started after this
        // one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) names.add(i.getComponent().getClassName());
        return names;
    }

    private static int promptsShown() {
        int n = 0;
        // getShownDialogs keeps every dialog shown in the test, so the count builds up across
        // launches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) n++;
        return n;
    }

    @Test public void homeSwitchesPagesAndOpensScreens() {
        MainActivity m = launch(new Intent()).get();
        assertTrue(m.findViewById(R.id.content_main).isShown());
        assertPage(m, R.id.iv_main, AutoBoosterFragment.class, 0);
        click(m.findViewById(R.id.iv_equalizer));
        assertPage(m, R.id.iv_equalizer, EqualizerFragment.class, R.string.cv);
        click(m.findViewById(R.id.mode_icon));
        assertPage(m, R.id.mode_icon, ModeFragment.class, R.string.ee);
        click(m.findViewById(R.id.iv_main));
        assertPage(m, R.id.iv_main, AutoBoosterFragment.class, 0);

        click(m.findViewById(R.id.iv_setting));
        // Settings opens as its own activity rather than as a page of the home screen.
        next(m, SettingActivity.class);
        assertTrue(m.findViewById(R.id.iv_ad_gift).isShown());
        click(m.findViewById(R.id.iv_ad_gift));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(m.findViewById(R.id.iv_visualizer));
        // The visualizer first asks for storage and opens only once it is granted.
        grantStorage(m);
    }

    @Test public void startWorkRunsOnceAndPromptsShowUntilDone() {
        ActivityController<MainActivity> c = launch(new Intent());
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The first start pins one shortcut, starts both services and schedules an alarm.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        List<String> services = startedServices();
        assertTrue(services.contains(RegisterBroadcastService.class.getName()));
        assertTrue(services.contains(MyHandlerService.class.getName()));
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        // Two prompts show at once and a third after five seconds.
        assertEquals(2, promptsShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, promptsShown());

        // The second start makes no shortcut and shows no prompt; a disabled widget starts no service.
        c.pause().stop().destroy();
        prefs.put("widget_notification_enabled", false);
        launch(new Intent());
        // Six seconds is past the five-second delay, so a delayed prompt would have shown by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(3, promptsShown());
        assertFalse(startedServices().contains(MyHandlerService.class.getName()));
    }

    @Test public void storedEqualizerAndBoostIntentsAreFollowed() {
        ActivityController<MainActivity> c = launch(new Intent());
        // is_equalizer is read on resume and cleared after use, so it switches the page only once.
        prefs.put("is_equalizer", true);
        c.pause().resume();
        idle();
        assertPage(c.get(), R.id.iv_equalizer, EqualizerFragment.class, R.string.cv);
        assertFalse(prefs.getBoolean("is_equalizer", true));

        // Other extras are passed on to BoostActivity together with is_boost_volume.
        Intent boost = next(launch(new Intent().putExtra("is_boost_volume", true).putExtra("k", "v")).get(), BoostActivity.class);
        assertTrue(boost.getBooleanExtra("is_boost_volume", false));
        assertEquals("v", boost.getStringExtra("k"));
        // A new intent to the running activity is forwarded the same way.
        c.newIntent(new Intent().putExtra("is_boost_volume", true).putExtra("mode", "GAME"));
        assertEquals("GAME", next(c.get(), BoostActivity.class).getStringExtra("mode"));
    }

    @Test public void backGivesRatePromptThenNeedsTwoPresses() {
        MainActivity m = launch(new Intent()).get();
        // The first back press shows the rate dialog and no toast.
        m.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        m.onBackPressed();
        // The next press only arms the exit with a toast; two seconds later exitPending is cleared
        // again.
        assertEquals(m.getString(R.string.f7), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(m.exitPending);
        // After the window runs out, one press arms again and a second press within the window
        // finishes.
        m.onBackPressed();
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test public void boosterTypesAndNeedsBoostPerType() {
        ActivityController<MainActivity> c = launch(new Intent());
        MainActivity m = c.get();
        AutoBoosterFragment f = (AutoBoosterFragment) m.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        // At first the label is the as string, the same one the menu_all entry sets.
        assertEquals(m.getString(R.string.as), f.mTypeChooseBoost.getText().toString());
        // menu entry, type, label, stream it checks
        int[][] types = {
                {R.id.menu_system, 1, R.string.i3, STREAM_SYSTEM}, {R.id.menu_phone, 2, R.string.f3, STREAM_RING},
                {R.id.menu_media, 3, R.string.e9, STREAM_MUSIC}, {R.id.menu_alarm, 4, R.string.ar, STREAM_ALARM},
                {R.id.menu_notifi, 5, R.string.el, STREAM_NOTIFICATION}, {R.id.menu_all, 10, R.string.as, STREAM_ALARM}};
        // With every stream at max, the booster goes straight to ResultActivity with is_boost
        // false and stores the type; lowering the stream that type checks to 1 makes it open
        // BoostActivity.
        for (int[] t : types) {
            setAll(true);
            click(f.getView().findViewById(R.id.layout_choose_type));
            PopupWindow popup = AutoBoosterFragment.getPopupWindow(f);
            assertTrue(popup.isShowing());
            click(popup.getContentView().findViewById(t[0]));
            assertFalse(popup.isShowing());
            assertEquals(m.getString(t[2]), f.mTypeChooseBoost.getText().toString());

            click(f.getView().findViewById(R.id.iv_booster));
            assertFalse(next(m, ResultActivity.class).getBooleanExtra("is_boost", true));
            assertEquals(t[1], prefs.getInt("is_boost", 0));
            audio.setStreamVolume(t[3], 1, 0);
            click(f.getView().findViewById(R.id.iv_booster));
            next(m, BoostActivity.class);
            // A pause and resume reads the stored type back, and the label must stay.
            c.pause().resume();
            assertEquals(m.getString(t[2]), f.mTypeChooseBoost.getText().toString());
        }
    }

    @Test public void notificationBoostRunsOnceWhenItsViewIsRebuilt() {
        setAll(false);
        MainActivity m = launch(new Intent()).get();
        // Takes everything the launch started, so the check below sees only what the new fragment
        // starts.
        while (shadowOf(m).getNextStartedActivity() != null) { }
        AutoBoosterFragment f = new AutoBoosterFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_notify", true);
        f.setArguments(args);
        // from_notify makes the fragment start BoostActivity when its view is made.
        m.getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment, f).commitNow();
        next(m, BoostActivity.class);
        // Detaching and attaching builds the view again; no second BoostActivity may start.
        m.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        m.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    /** The boost screen as MainActivity opens it from a notification with these extras. */
    private ActivityController<BoostActivity> fromNotification(Intent extras) {
        // is_boost_volume makes MainActivity forward to BoostActivity with the other extras.
        MainActivity m = launch(extras.putExtra("is_boost_volume", true)).get();
        return Robolectric.buildActivity(BoostActivity.class, next(m, BoostActivity.class)).setup();
    }

    /** Lets the boost run until it opened the result and its percent reached 100. */
    private static Intent run(BoostActivity b, Set<String> messages) throws InterruptedException {
        Intent next = null;
        // Sleeps real time and idles the looper in turn, collecting every message shown; it stops
        // once the result was started and the percent reads 100, or after 20 seconds, and the
        // asserts below then report a run that did not finish.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
            messages.add(b.mTextMessage.getText().toString());
            // Only the first started intent is kept, because later polls find the queue empty.
            if (next == null) next = shadowOf(b).getNextStartedActivity();
            if (next != null && "100".contentEquals(b.mTextPercent.getText())) break;
        }
        assertEquals("100", b.mTextPercent.getText().toString());
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(b.isFinishing());
        return next;
    }

    @Test public void defaultBoostRaisesEveryStream() throws Exception {
        grantPolicyAccess();
        setAll(false);
        MainActivity m = launch(new Intent()).get();
        click(m.findViewById(R.id.iv_booster));
        BoostActivity b = Robolectric.buildActivity(BoostActivity.class, next(m, BoostActivity.class)).setup().get();
        // A back press during the boost does not finish the screen.
        b.onBackPressed();
        assertFalse(b.isFinishing());
        Set<String> seen = new HashSet<>();
        assertTrue(run(b, seen).getBooleanExtra("is_boost", false));
        // Each message update reads the step when it runs, after the step moved on, so bd is passed over.
        for (int id : new int[] {R.string.be, R.string.bf, R.string.bg, R.string.bh, R.string.bi, R.string.bj, R.string.bk}) {
            assertTrue(seen.contains(app.getString(id)));
        }
        for (int s = 0; s <= 5; s++) assertTrue(atMax(s));
        // The first boost clears key_is_firts.
        assertFalse(prefs.getBoolean("key_is_firts", true));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test public void boostEndsWhenItsSoundCannotBeMade() throws Exception {
        // With no media info the sound cannot be prepared, yet the boost must still finish with
        // is_boost true.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        grantPolicyAccess();
        setAll(false);
        MainActivity m = launch(new Intent()).get();
        click(m.findViewById(R.id.iv_booster));
        BoostActivity b = Robolectric.buildActivity(BoostActivity.class, next(m, BoostActivity.class)).setup().get();
        assertTrue(run(b, new HashSet<>()).getBooleanExtra("is_boost", false));
    }

    @Test public void levelBoostWaitsForPolicyAccess() throws Exception {
        setAll(false);
        // Type 2 is the phone type, which checks the ring stream.
        prefs.putInt("is_boost", 2);
        ActivityController<BoostActivity> c = fromNotification(new Intent().putExtra("mode", ""));
        // Without policy access the boost opens the policy settings screen, and a second later the
        // percent is still 0.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
        Thread.sleep(1000);
        idle();
        assertEquals("0", c.get().mTextPercent.getText().toString());

        grantPolicyAccess();
        // Once access is granted, resuming starts the run; only the ring stream is raised and
        // music stays at 1.
        c.pause().resume();
        assertTrue(run(c.get(), new HashSet<>()).getBooleanExtra("is_boost", false));
        assertTrue(atMax(STREAM_RING));
        assertEquals(1, audio.getStreamVolume(STREAM_MUSIC));

        // Level 1 raises the system stream.
        prefs.putInt("is_boost", 1);
        run(fromNotification(new Intent().putExtra("mode", "")).get(), new HashSet<>());
        assertTrue(atMax(STREAM_SYSTEM));
        assertEquals(1, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test public void modesRunTheirPresetProfile() throws Exception {
        grantPolicyAccess();
        setAll(false);
        // MUSIC raises music to max and ring partway, and its name is stored as the selected mode.
        Intent result = run(fromNotification(new Intent().putExtra("mode", "MUSIC")).get(), new HashSet<>());
        assertEquals("MUSIC", result.getStringExtra("mode"));
        assertTrue(atMax(STREAM_MUSIC));
        assertTrue(audio.getStreamVolume(STREAM_RING) > 1 && !atMax(STREAM_RING));
        assertEquals("MUSIC", prefs.getString("mode_sound_selected", ""));

        // An unknown mode applies the MAX profile; MAX with every stream at max goes straight on.
        result = run(fromNotification(new Intent().putExtra("mode", "LOUD")).get(), new HashSet<>());
        assertEquals("LOUD", result.getStringExtra("mode"));
        for (int s = 0; s <= 5; s++) assertTrue(atMax(s));
        // With key_is_firts false and every stream at max after the LOUD run, MAX skips the run
        // and opens the result with is_boost false.
        prefs.putBoolean("key_is_firts", false);
        BoostActivity b = fromNotification(new Intent().putExtra("mode", "MAX")).get();
        assertFalse(next(b, ResultActivity.class).getBooleanExtra("is_boost", true));
        assertTrue(b.isFinishing());
    }

    private static String[] texts(Intent intent) {
        ResultActivity r = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        return new String[] {((TextView) r.findViewById(R.id.tittle_result)).getText().toString(),
                ((TextView) r.findViewById(R.id.sum_rate_app)).getText().toString()};
    }

    @Test public void resultTextPerExtra() {
        String[] boosted = texts(new Intent().putExtra("is_boost", true));
        // The boosted title is a percent from 30 to 35, and the rate summary repeats it.
        assertTrue(boosted[0].matches("Volume boosted by 3[0-5]%"));
        assertEquals(boosted[0], boosted[1]);
        String max = app.getString(R.string.bb);
        // Named modes get their own title; LOUD gets the bb text in upper case, while MAX, empty
        // and missing modes get bb unchanged.
        String[][] modes = {{"MUSIC", "MUSIC MODE IS ON"}, {"GAME", "GAME MODE IS ON"}, {"MESSAGE", "MESSAGE MODE IS ON"},
                {"MEETING", "MEETING MODE IS ON"}, {"SLEEP", "SLEEP MODE IS ON"}, {"LOUD", max.toUpperCase()},
                {"MAX", max}, {"", max}, {null, max}};
        for (String[] mode : modes) {
            assertArrayEquals(new String[] {mode[1], mode[1]}, texts(new Intent().putExtra("mode", mode[0])));
        }
    }

    @Test public void resultRowsAndButtons() {
        ActivityController<MainActivity> home = launch(new Intent());
        // With notification_alert false, the result screen shows the notification row.
        prefs.putBoolean("notification_alert", false);
        ActivityController<ResultActivity> c = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("is_boost", true)).setup();
        ResultActivity r = c.get();
        assertTrue(r.findViewById(R.id.rs_recom_notify).isShown());
        click(r.findViewById(R.id.btn_enable_notify));
        assertFalse(r.findViewById(R.id.rs_recom_notify).isShown());
        assertTrue(prefs.getBoolean("notification_alert", false));
        assertEquals(app.getString(R.string.hs), ShadowToast.getTextOfLatestToast());

        // The title stays hidden while the rate row shows; after the rate button and a resume, the
        // row hides and the title shows.
        assertFalse(r.findViewById(R.id.tittle_result).isShown());
        click(r.findViewById(R.id.btn_rate_app));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(r).getNextStartedActivity().getDataString());
        c.pause().resume();
        assertFalse(r.findViewById(R.id.rs_layout_rate).isShown());
        assertTrue(r.findViewById(R.id.tittle_result).isShown());

        click(r.findViewById(R.id.btn_enable_visualizer));
        grantStorage(r);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The equalizer button finishes the result screen and starts MainActivity, which shows the
        // equalizer page once that intent reaches the home activity.
        click(r.findViewById(R.id.btn_enable_equalizer));
        assertTrue(r.isFinishing());
        home.pause().newIntent(next(r, MainActivity.class)).resume();
        idle();
        assertPage(home.get(), R.id.iv_equalizer, EqualizerFragment.class, R.string.cv);

        // With no extras, the home menu item finishes the result screen.
        ResultActivity up = Robolectric.buildActivity(ResultActivity.class, new Intent()).setup().get();
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
    }
}
