/*
 * Exercises the sound mode list on the home screen, the boost and result screens it leads to, and
 * the mode notification posted by MyHandlerService. The steps share state through three things:
 * SettingsStore's saved mode, the active AudioFX profile, and the local broadcast
 * "fragment.mode.update", which redraws the list's checks. Robolectric records started activities
 * and services instead of running them, so each test takes the next recorded intent and builds the
 * target itself. The before hook clears the SettingsStore singleton and grants notification policy
 * access, so every test sees fresh preferences and can post notifications.
 */
package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.audiofx.engine.AudioFX;
import com.calrevel.splashad.SplashAdUtils;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.SettingsStore;

/** The sound modes page and the mode notification. */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {
    private static final String ENABLE = "com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY";
    /**
     * JUnit creates a new instance for every test, so these fields follow the application
     * Robolectric provides for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before public void fresh() throws Exception {
        // The store keeps the preferences of an earlier test's application in a static.
        Field f = SettingsStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Nulling the static makes the next getInstance build a store on this test's application.
        f.set(null, null);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // Every media source reports a 1000 ms duration and no preparation delay, so the shadow
        // player has info for whatever source the screens load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int drawable(View row, int id) {
        // Returns the resource id the image's drawable was created from, so checks can compare it
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ListView openModes(MainActivity main) {
        // The click opens the modes page; idling lets posted work finish before the list is looked
        // up.
        main.findViewById(R.id.mode_icon).performClick();
        idle();
        return main.findViewById(R.id.modes_listview);
    }

    @Test public void pickModeBoostsAndChecksIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListView list = openModes(main);
        // There are five modes and position 1 is Game; the check loop further down uses the same
        // positions.
        assertEquals(5, list.getAdapter().getCount());
        View game = list.getAdapter().getView(1, null, list);
        assertEquals("Game", ((TextView) game.findViewById(R.id.mode_title)).getText().toString());
        // Drains the activities started during setup, so the next recorded start is the one the
        // click causes.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        game.performClick();

        // The click saves the upper-case mode name and starts the boost screen with that name in
        // the mode extra.
        assertEquals("GAME", SettingsStore.getInstance(app).getString("mode_sound_selected", null));
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("GAME", boost.getStringExtra("mode"));

        BoostActivity boostActivity = Robolectric.buildActivity(BoostActivity.class, boost).setup().get();
        Intent result = null;
        // The boost screen moves on to the result only after real time passes. The loop therefore
        // sleeps 100 ms and idles, up to 100 times (about ten seconds), until a start is recorded.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(100);
            idle();
            result = shadowOf(boostActivity).getNextStartedActivity();
        }
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Game maps to profile 4, and the boost sets the music stream to its maximum volume.
        assertTrue(AudioFX.isActivePresetSoundProfile(4));
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("GAME MODE IS ON", ((TextView) shown.findViewById(R.id.tittle_result)).getText().toString());

        // Back on the page the local broadcast refreshes the checks: only GAME is checked.
        refresh();
        // Row 1 (Game) must show the ix check and every other row iw. The Game row's mode icon
        // must be ip.
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(i == 1 ? R.drawable.ix : R.drawable.iw, drawable(row, R.id.check_box));
        }
        assertEquals(R.drawable.ip, drawable(list.getAdapter().getView(1, null, list), R.id.icon_mode));
    }

    private void refresh() {
        // sendBroadcastSync delivers to registered receivers before it returns, so the list
        // reflects the change without idling.
        LocalBroadcastManager.getInstance(app)
                .sendBroadcastSync(new Intent("fragment.mode.update"));
    }

    @Test public void savedModeWithInactiveProfileOrUnknownNameIsNotChecked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListView list = openModes(main);
        // A saved mode is checked only when its profile is the active one. GAME maps to 4 and
        // SLEEPY to 5, so with profile 2 active neither name checks a row. The callback ignores
        // its code.
        AudioFX.activePresetSoundProfile(2, code -> { });
        for (String saved : new String[] {"GAME", "SLEEPY"}) {
            SettingsStore.getInstance(app).putString("mode_sound_selected", saved);
            refresh();
            for (int i = 0; i < 5; i++) {
                assertEquals(R.drawable.iw, drawable(list.getAdapter().getView(i, null, list), R.id.check_box));
            }
        }
        // An unknown name is the MAX mode, whose profile is 5.
        assertEquals(SettingsStore.BoostMode.MAX, SettingsStore.BoostMode.fromString("SLEEPY"));
        assertEquals(5, SettingsStore.SoundPreset.toPresetId("SLEEPY"));
    }

    private ServiceController<MyHandlerService> service() {
        // The ENABLE action makes the service post the mode notification. cancelAll runs after
        // create and before the start, so only this start can leave notification 12321.
        ServiceController<MyHandlerService> c = Robolectric.buildService(MyHandlerService.class,
                new Intent(app, MyHandlerService.class).setAction(ENABLE)).create();
        nm.cancelAll();
        return c.startCommand(0, 1);
    }

    /** The next service start with that action. */
    private Intent started(String action) {
        Intent i;
        do {
            // Skips recorded service starts with other actions. If the queue runs out first, i is
            // null and getAction throws a NullPointerException.
            i = shadowOf(app).getNextStartedService();
        } while (!action.equals(i.getAction()));
        assertEquals(MyHandlerService.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test public void modeNotificationOpensModesAndTellsDuplicate() {
        // A saved GAME together with active profile 4 makes Game the current mode, which sets the
        // icons checked below.
        SettingsStore.getInstance(app).putString("mode_sound_selected", "GAME");
        AudioFX.activePresetSoundProfile(4, code -> { });
        Robolectric.buildActivity(MainActivity.class).setup();
        // The home setup records a start with the ENABLE action; the test replays that start to
        // post the notification.
        Robolectric.buildService(MyHandlerService.class, started(ENABLE)).create().startCommand(0, 1);
        Notification n = shadowOf(nm).getNotification(12321);
        // The collapsed and expanded layouts must show the same icons.
        for (RemoteViews rv : new RemoteViews[] {n.contentView, n.bigContentView}) {
            View v = rv.apply(app, null);
            assertEquals(R.drawable.j2, drawable(v, R.id.notify_icon_game));
            assertEquals(R.drawable.j7, drawable(v, R.id.notify_icon_music));
        }
        View expanded = n.bigContentView.apply(app, null);
        // The Music button opens the home screen with the mode name and the is_from_nofify flag as
        // extras.
        expanded.findViewById(R.id.openMusic).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("MUSIC", open.getStringExtra("mode"));
        assertTrue(open.getBooleanExtra("is_from_nofify", false));
        // The same button in the other view still opens the mode after that tap.
        n.contentView.apply(app, null).findViewById(R.id.openMusic).performClick();
        assertEquals("MUSIC", shadowOf(app).getNextStartedActivity().getStringExtra("mode"));
        // The tap runs that mode's boost.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("MUSIC", boost.getStringExtra("mode"));

        // The active mode's button goes back to the service, which says it is already on.
        n.contentView.apply(app, null).findViewById(R.id.openGame).performClick();
        // The active mode's button starts the service with ACTION_DUPLICATE_MODE instead of
        // opening home. Handling that start (start id 2) shows the ef toast.
        Intent duplicate = started("com.bellevex.volumebooster.soundbooster.service.ACTION_DUPLICATE_MODE");
        Robolectric.buildService(MyHandlerService.class, duplicate).create().startCommand(0, 2);
        assertEquals(app.getString(R.string.ef), ShadowToast.getTextOfLatestToast());
    }

    @Test public void eachGateKeepsTheNotificationAway() {
        service();
        // With every gate open the notification is posted. Each block below closes one gate,
        // checks that nothing is posted, and reopens it before the next gate.
        assertNotNull(shadowOf(nm).getNotification(12321));

        // commit writes synchronously, so the service sees the flag on its next start.
        app.getSharedPreferences("rxconfig_node2", Context.MODE_PRIVATE).edit()
                .putBoolean("extra_widget_notification_live", false).commit();
        service();
        assertNull(shadowOf(nm).getNotification(12321));
        app.getSharedPreferences("rxconfig_node2", Context.MODE_PRIVATE).edit().clear().commit();

        // A policy that has not been accepted also blocks the notification.
        SplashAdUtils.getInstance(app).setPolicyAccepted(false);
        service();
        assertNull(shadowOf(nm).getNotification(12321));
        SplashAdUtils.getInstance(app).setPolicyAccepted(true);

        // The user's own setting is the last gate.
        SettingsStore.getInstance(app).putBoolean("widget_notification_enabled", false);
        service();
        assertNull(shadowOf(nm).getNotification(12321));
    }
}
