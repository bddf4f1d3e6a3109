/*
 * Drives the one-tap boost flow under Robolectric. Starting MainActivity pins a shortcut whose
 * intent opens ShortcutActivity with the tapped icon's bounds, and the tests check where the
 * animation sits, that every stream is raised, that a reset alarm is set, and how the screen
 * closes. A connectivity broadcast checks the shortcut restore against a four-hour timeout held in
 * SettingsStore. Every test starts from a cleared SettingsStore singleton. Main-looper time is
 * advanced by hand, so the waits are simulated time.
 */
package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.audiofx.engine.AudioFX;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.SettingsStore;

/** The home-screen shortcut's boost screen and the shortcut restore. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    /**
     * Four hours in milliseconds is 4 × 60 × 60 × 1000 = 14,400,000; the restore test sets the
     * stored time one minute to either side of it.
     */
    private static final long HOURS_4 = 4 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before public void fresh() throws Exception {
        // The store keeps the preferences of an earlier test's application in a static.
        Field f = SettingsStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Every MediaPlayer data source reports a 1000 ms length with no preparation delay, so any
        // player the screens set up has the media info that Robolectric's shadow requires.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs everything due by then; idleFor(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<ShortcutInfo> pinned() {
        // These are the pinned shortcuts as Robolectric's ShortcutManager records them for this
        // application.
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    private ActivityController<ShortcutActivity> open(Intent shortcut) {
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // extra 3000 ms lets main-looper work posted within the first three simulated seconds run
        // before any check.
        ActivityController<ShortcutActivity> c = Robolectric.buildActivity(ShortcutActivity.class, shortcut).setup();
        idleFor(3000);
        return c;
    }

    private Intent tapped(Rect bounds) {
        // Builds the launch a launcher sends on a tap: ACTION_MAIN plus the icon's on-screen
        // bounds, which may be null to model a launch that carries none.
        Intent intent = new Intent(app, ShortcutActivity.class).setAction(Intent.ACTION_MAIN);
        intent.setSourceBounds(bounds);
        return intent;
    }

    @Test public void shortcutBoostsAndOpensTheApp() throws Exception {
        // Notification-policy access is granted; the close test shows the screen finishes without
        // it.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        app.getSharedPreferences("rxconfig_node2", Context.MODE_PRIVATE).edit()
                .putBoolean("extra_volume_reset_live", true).putInt("extra_volume_reset", 3).commit();
        // Starting the main screen is what pins the shortcut that is read next.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShortcutInfo made = pinned().get(0);
        assertEquals("app-shortcut", made.getId());
        Intent intent = made.getIntent();
        assertEquals(ShortcutActivity.class.getName(), intent.getComponent().getClassName());
        // The bounds span 100..300 by 200..400, so their centre is (200, 300); the margins below
        // centre the animation there: left = 200 − width/2, top = 300 − height/2.
        intent.setSourceBounds(new Rect(100, 200, 300, 400));

        ShortcutActivity activity = open(intent).get();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.layoutAnim.getLayoutParams();
        assertEquals(200 - activity.layoutAnim.getMeasuredWidth() / 2, params.leftMargin);
        assertEquals(300 - activity.layoutAnim.getMeasuredHeight() / 2, params.topMargin);
        // After the three simulated seconds the animation is hidden and the result layout is
        // shown.
        assertEquals(View.GONE, activity.layoutAnim.getVisibility());
        assertEquals(View.VISIBLE, activity.mLayoutRoot.getVisibility());
        assertTrue(AudioFX.isAllStreamMaxVolume());
        // After the first boost "key_is_firts" is false; the notice test sets it false up front to
        // reach the other branch.
        assertFalse(SettingsStore.getInstance(app).getBoolean("key_is_firts", true));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The reset alarm is found by the action of the intent saved in each scheduled alarm's
        // PendingIntent, not by its trigger time.
        assertTrue(shadowOf(am).getScheduledAlarms().stream()
                .anyMatch(a -> "action_reset".equals(shadowOf(a.operation).getSavedIntent().getAction())));

        // Back does not close this screen, while a tap on the success text starts MainActivity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.text_success).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ShortcutActivity again = open(intent).get();
        again.findViewById(R.id.btn_close).performClick();
        assertFalse(again.isFinishing());
        // The close button does not finish the screen during the click, so this polls for up to 50
        // × 20 ms of real time without idling the looper.
        for (int i = 0; i < 50 && !again.isFinishing(); i++) Thread.sleep(20);
        assertTrue(again.isFinishing());
    }

    @Test public void alreadyBoostedShowsTheNotice() {
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // With the first-run flag already false, and after AudioFX.activePresetSoundProfile(5, …)
        // has run, the screen shows the R.string.bb text and schedules no reset.
        SettingsStore.getInstance(app).putBoolean("key_is_firts", false);
        AudioFX.activePresetSoundProfile(5, code -> { });
        ShortcutActivity activity = open(tapped(new Rect(0, 0, 10, 10))).get();
        assertEquals(app.getString(R.string.bb), ((TextView) activity.findViewById(R.id.text_success)).getText().toString());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    @Test public void closesWithoutBoundsOrWhenAccessStaysMissing() {
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // A launch whose source bounds are null finishes during setup.
        assertTrue(open(tapped(null)).get().isFinishing());

        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        // Without policy access the screen stays open at first; the pause and resume round trip
        // then finishes it, with the root layout hidden.
        ActivityController<ShortcutActivity> c = open(tapped(new Rect(0, 0, 10, 10)));
        assertFalse(c.get().isFinishing());
        c.pause().resume();
        assertTrue(c.get().isFinishing());
        assertEquals(View.GONE, c.get().mLayoutRoot.getVisibility());
    }

    @Test public void networkChangeRestoresTheShortcutAfterFourHours() {
        SettingsStore prefs = SettingsStore.getInstance(app);
        prefs.putBoolean("is_remove_count_shortcut", true);
        // Stamped four hours minus one minute ago, still under the timeout, so nothing is pinned
        // and the removed flag stays true.
        prefs.put("time_out_app", System.currentTimeMillis() - HOURS_4 + 60_000);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idleFor(0) delivers the queued broadcast to the registered receiver on the main looper.
        idleFor(0);
        assertTrue(pinned().isEmpty());
        assertTrue(prefs.getBoolean("is_remove_count_shortcut", false));

        // Stamped four hours plus one minute ago, past the timeout, so the shortcut to
        // ShortcutActivity is pinned again and the flag is cleared.
        prefs.put("time_out_app", System.currentTimeMillis() - HOURS_4 - 60_000);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(0);
        assertEquals(ShortcutActivity.class.getName(), pinned().get(0).getIntent().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_remove_count_shortcut", true));
    }
}
