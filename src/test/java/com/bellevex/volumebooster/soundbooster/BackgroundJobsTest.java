/*
 * Robolectric tests for the app's background work: the daily reminder alarm and notification, the
 * timed volume reset, the headset and volume-change receivers, and the speaker boost started at
 * boot. fire triggers a scheduled alarm, checks that the receiver queued job 13579 for
 * BoostAlarmService, and then runs that service's onHandleWork with the alarm's action directly.
 * fresh clears two statics before each test, so one test's application does not leak into the
 * next. Notifications are checked by inflating their custom layout and reading three text fields.
 */
package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.service.BoostAlarmReceiver;
import com.bellevex.volumebooster.soundbooster.service.BoostAlarmService;
import com.bellevex.volumebooster.soundbooster.service.RegisterBroadcastService;
import com.lib.volume.boostcommon.SpeakerBoostService;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import unnamed.SettingsStore;

/** Reminders, volume reset, headset and volume watch, boot boost. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before public void fresh() throws Exception {
        // The store keeps the preferences, and JobIntentService its job scheduler, of an earlier
        // test's application in a static.
        Field f = SettingsStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Null makes the next getInstance build a store on the current application's preferences.
        f.set(null, null);
        f = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    private static void idle() {
        // Runs every task queued on the main looper so far, which delivers sent broadcasts and
        // posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ScheduledAlarm alarm(String action) {
        // Matches by the action saved in the alarm's PendingIntent. It returns the first match, or
        // null when none is scheduled, which the tests use to prove an alarm was not set.
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
        }
        return null;
    }

    /** Fires the alarm, then runs the work that the receiver queued for BoostAlarmService. */
    private void fire(ScheduledAlarm alarm) {
        // Cancelling all jobs first means the pending-job check below sees only the job this alarm
        // queued.
        app.getSystemService(JobScheduler.class).cancelAll();
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        // 13579 is the job id the receiver must enqueue with; any other id makes getPendingJob
        // return null and the chained call throw here.
        assertEquals(BoostAlarmService.class.getName(),
                app.getSystemService(JobScheduler.class).getPendingJob(13579).getService().getClassName());
        String action = shadowOf(alarm.operation).getSavedIntent().getAction();
        // The service is created, but its work runs through a direct onHandleWork call, so the
        // test does not wait on the job scheduler.
        Robolectric.buildService(BoostAlarmService.class).create().get()
                .onHandleWork(new Intent(app, BoostAlarmService.class).setAction(action));
    }

    /** Title, message and action of the posted notification's layout. */
    private String texts(int id) {
        // contentView is the notification's RemoteViews; apply inflates it into real views so
        // their texts can be read.
        View v = shadowOf(nm).getNotification(id).contentView.apply(app, null);
        StringBuilder out = new StringBuilder();
        // Produces each text followed by a bar, for example "title|message|action|", so it
        // compares equal to strings() of the same three ids.
        for (int view : new int[] {R.id.notice_title, R.id.notice_message, R.id.notice_action}) {
            out.append(((TextView) v.findViewById(view)).getText()).append('|');
        }
        return out.toString();
    }

    private String strings(int... strings) {
        StringBuilder out = new StringBuilder();
        for (int s : strings) out.append(app.getString(s)).append('|');
        return out.toString();
    }

    @Test public void dailyReminderPostsAndReArms() {
        // The test relies on starting the main screen to schedule the daily alarm.
        Robolectric.buildActivity(MainActivity.class).setup();
        ScheduledAlarm daily = alarm("action_notification");
        // RTC does not wake the device, so the reminder can fire late while the device sleeps.
        assertEquals(AlarmManager.RTC, daily.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Expected the next day at 09:00; for example, a test run on day 100 of the year expects
        // the alarm on day 101.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        nm.cancelAll();
        fire(daily);
        // 456 is the reminder's notification id.
        assertEquals(strings(R.string.en, R.string.em, R.string.ag), texts(456));
        Intent tap = shadowOf(shadowOf(nm).getNotification(456).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the reminder opens the main screen with the is_boost_volume flag set.
        assertTrue(tap.getBooleanExtra("is_boost_volume", false));
        // The alarm is armed again after firing, which is how the reminder repeats each day.
        assertNotNull(alarm("action_notification"));

        // Skipped once a boost has run and every stream is at max.
        nm.cancelAll();
        SettingsStore.getInstance(app).putBoolean("key_is_firts", false);
        // 5 is the preset number SoundPreset gives MAX mode; the result code passed to the
        // callback is ignored.
        AudioFX.activePresetSoundProfile(5, code -> { });
        fire(alarm("action_notification"));
        assertNull(shadowOf(nm).getNotification(456));
        // No notification this time, yet the alarm is still armed for the next day.
        assertNotNull(alarm("action_notification"));
    }

    private void resetConfig(boolean live, int hours) {
        // commit writes synchronously, so the values are in place before scheduleAlarm reads the
        // config.
        app.getSharedPreferences("rxconfig_node2", Context.MODE_PRIVATE).edit()
                .putBoolean("extra_volume_reset_live", live).putInt("extra_volume_reset", hours).commit();
    }

    @Test public void volumeResetLowersLoudStreamsOnly() {
        resetConfig(true, 3);
        long before = System.currentTimeMillis();
        BoostAlarmReceiver.scheduleAlarm(app, "action_reset");
        ScheduledAlarm reset = alarm("action_reset");
        // The reset must fall 3 hours after scheduling, that is 3 × 3 600 000 = 10 800 000 ms,
        // with one minute of slack for the time the call takes.
        assertTrue(Math.abs(reset.triggerAtTime - before - 3 * 3600_000L) < 60_000);

        int music = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int ring = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, ring, 0);
        fire(reset);
        // Loud streams drop to 20 % of their maximum, rounded; for example, a maximum of 7 gives
        // round(1.4) = 1.
        assertEquals(Math.round(music * 0.2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Math.round(ring * 0.2f), audio.getStreamVolume(AudioManager.STREAM_RING));

        // Streams already at or below that level must be left alone, so 1 and 0 stay unchanged.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        BoostAlarmReceiver.scheduleAlarm(app, "action_reset");
        fire(alarm("action_reset"));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test public void noResetAlarmWhenOffOrZeroHours() {
        // With the switch off, or with 0 hours, scheduleAlarm sets no alarm at all.
        resetConfig(false, 3);
        BoostAlarmReceiver.scheduleAlarm(app, "action_reset");
        assertNull(alarm("action_reset"));
        resetConfig(true, 0);
        BoostAlarmReceiver.scheduleAlarm(app, "action_reset");
        assertNull(alarm("action_reset"));
    }

    @Test public void headsetAndVolumeWatch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent job;
        // Skips started services until the RegisterBroadcastService start. If that start never
        // came, job becomes null and the loop throws.
        do {
            job = shadowOf(app).getNextStartedService();
        } while (!RegisterBroadcastService.class.getName().equals(job.getComponent().getClassName()));
        // The rest of the test relies on this start command to register the headset and volume
        // receivers.
        Robolectric.buildService(RegisterBroadcastService.class, job).create().startCommand(0, 1);
        // Drains the remaining started services, so the later getNextStartedService sees only
        // those the volume change causes.
        while (shadowOf(app).getNextStartedService() != null) { }
        nm.cancelAll();

        List<AudioDeviceInfo> headset = Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build());
        // The plug broadcast carries no extras, so whether the notice appears depends on the
        // output devices set here.
        shadowOf(audio).setOutputDevices(headset);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        idle();
        // 654 is the headset notification id; it is posted while a wired headset is among the
        // outputs.
        assertEquals(strings(R.string.er, R.string.eq, R.string.ag), texts(654));

        shadowOf(audio).setOutputDevices(Collections.emptyList());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        idle();
        // With no outputs, the same broadcast cancels the notice.
        assertNull(shadowOf(nm).getNotification(654));

        // A one-element array lets the anonymous receiver set a flag the test can read afterwards.
        boolean[] refreshed = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                refreshed[0] = true;
            }
        }, new IntentFilter("fragment.mode.update"));
        // One volume change must both start MyHandlerService with the mode-notify action and send
        // the local fragment.mode.update broadcast.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyHandlerService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY", started.getAction());
        assertTrue(refreshed[0]);
    }

    /** The effect that the service's booster drives. */
    private static LoudnessEnhancer enhancer(SpeakerBoostService service) throws Exception {
        // Reaches through two private fields, booster and then its enhancer, so the field names
        // here must match the service's own.
        Field f = SpeakerBoostService.class.getDeclaredField("booster");
        f.setAccessible(true);
        Object booster = f.get(service);
        f = booster.getClass().getDeclaredField("enhancer");
        f.setAccessible(true);
        return (LoudnessEnhancer) f.get(booster);
    }

    @Test public void bootStartsTheSpeakerBoost() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("boost_enabled", true).putInt("boost_level", 800).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SpeakerBoostService.class.getName(), start.getComponent().getClassName());

        ServiceController<SpeakerBoostService> service = Robolectric.buildService(SpeakerBoostService.class, start).create();
        LoudnessEnhancer effect = enhancer(service.get());
        assertTrue(effect.getEnabled());
        assertEquals(800, (int) effect.getTargetGain());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("boost_level", 1200).commit();
        // Message what 2, sent over the bound Messenger, must make the service re-read
        // boost_level, so the gain becomes 1200.
        new Messenger(service.get().onBind(start)).send(Message.obtain(null, 2));
        idle();
        assertEquals(1200, (int) effect.getTargetGain());

        service.destroy();
        // After destroy the booster's enhancer field is null, so the effect is no longer held.
        assertNull(enhancer(service.get()));

        // With autoStart false the next boot starts no service, even though boost_enabled is still
        // true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("autoStart", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
