/*
 * Drives the messaging service, the install-referrer broadcast and the home screen under
 * Robolectric, then checks their effects in two places: log lines captured by ShadowLog, and JSON
 * events written to the "app_tracker" preferences. Each service start goes through startMessaging,
 * which routes the intent to MyMessagingService and runs create and then one start command. The
 * helpers logged and tracker read the results back. Tests that wait for background work poll the
 * main looper, because work queued on it runs only when it is idled.
 */
package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bellevex.volumebooster.soundbooster.service.AdxExecuteTask;
import com.bellevex.volumebooster.soundbooster.service.MyMessagingService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.messaging.MessagePayload;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppTracker;

/** Push messages, token refresh, install referrer and analytics. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logs from an earlier test would otherwise satisfy the logged checks, so each test starts
        // with an empty log.
        ShadowLog.clear();
    }

    private void startMessaging(Intent intent) {
        // The actions used by the tests carry no component, so the class is set here to send the
        // intent to the service under test.
        intent.setClass(app, MyMessagingService.class);
        // startCommand(0, 1) passes flags 0 and start id 1. The controller is dropped, so the
        // service is never stopped or destroyed here.
        Robolectric.buildService(MyMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static boolean logged(String tag, String text) {
        // A substring of any message under the exact tag is enough, so a bare unit id matches.
        // Returns false when the tag has no entries.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private SharedPreferences tracker() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences("app_tracker", 0);
    }

    @Test
    public void pushMessageRunsTheTaskOfItsType() throws Exception {
        // A message with an unrecognised type is sent first. The asserts below expect it to
        // produce neither an ad log nor an analytics event.
        startMessaging(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("type", "unknown").putExtra("cid", "unit-x"));
        startMessaging(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("type", "activity").putExtra("cid", "unit-a"));

        // The loader runs on an io thread, the consumer on the main looper.
        for (int i = 0; i < 500 && !logged("MatrixInterstitialAd", "unit-a"); i++) {
            // Polls in 10 ms steps for at most 500 rounds, about five seconds, and stops once a
            // unit-a log appears. The asserts still run if the loop times out.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The exact text shows that the cid extra reached the ad loader as the AdMob unit for
        // placement adx.
        assertTrue(logged("MatrixInterstitialAd", "no ad for placement adx (AdMob unit unit-a)"));
        assertTrue(logged("Analytics", "event: msg_activity_execute"));
        assertFalse(logged("MatrixInterstitialAd", "unit-x"));
        assertFalse(logged("Analytics", "msg_unknown"));
    }

    @Test
    public void getAdIdOfAnEmptyAndAOneItemList() {
        // The payload is empty; the test only calls getAdId on its argument.
        AdxExecuteTask task = new AdxExecuteTask(app,
                new MessagePayload(Collections.<String, String>emptyMap()));
        // Empty and null both give an empty string, and spaces around a single id are trimmed.
        assertEquals("", task.getAdId(""));
        assertEquals("", task.getAdId(null));
        assertEquals("unit-a", task.getAdId(" unit-a "));
    }

    @Test
    public void tokenRefreshSendsATokenEvent() {
        // The NEW_TOKEN action with a token extra takes the token-refresh path.
        startMessaging(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));

        assertEquals("tok-1", tracker().getString("token", null));
        assertEquals("YOUR_SENDER_ID", tracker().getString("sender_id", null));
        // Token events are stored under event_1 with type 1; the referrer test uses event_0 with
        // type 0. A missing key defaults to "{}", so a missing event fails on the type lookup
        // rather than in parsing.
        JsonObject event = JsonParser.parseString(tracker().getString("event_1", "{}")).getAsJsonObject();
        assertEquals(1, event.get("type").getAsInt());
        JsonObject data = event.getAsJsonObject("data");
        assertEquals("tok-1", data.get(AppTracker.Keys.TOKEN).getAsString());
        assertEquals("YOUR_SENDER_ID", data.get(AppTracker.Keys.SENDER_ID).getAsString());
        // The instance id must equal the one FirebaseInstanceId reports in the same process.
        assertEquals(FirebaseInstanceId.getInstance().getId(),
                data.get(AppTracker.Keys.INSTANCE_ID).getAsString());
        assertTrue(data.get(AppTracker.Keys.TIMESTAMP).getAsLong() > 0);
        assertEquals(app.getPackageName(), data.get("appId").getAsString());
    }

    @Test
    public void tokenRefreshBeforeFirebaseAppIsInitialisedSendsNothing() {
        // With the default app deleted, nothing may be written, not even the token itself.
        FirebaseApp.getInstance().delete();

        startMessaging(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-2"));

        assertFalse(tracker().contains("token"));
        assertFalse(tracker().contains("event_1"));
    }

    @Test
    public void installReferrerIsSentOnce() {
        // setPackage keeps delivery inside this app. Each send wraps a new copy, so extras added
        // below never touch the shared template.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());

        // Broadcasts are delivered on the main looper, hence the idle after sending.
        app.sendBroadcast(new Intent(referrer));
        shadowOf(Looper.getMainLooper()).idle();
        // A referrer broadcast without the referrer extra must not mark the referrer as reported.
        assertFalse(AppTracker.getInstance().isReferrerReported());

        app.sendBroadcast(new Intent(referrer).putExtra("referrer", "utm_source=first"));
        // Both broadcasts are delivered in one idle. Only the first is kept, as event_0 confirms
        // below.
        app.sendBroadcast(new Intent(referrer).putExtra("referrer", "utm_source=second"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppTracker.getInstance().isReferrerReported());
        JsonObject event = JsonParser.parseString(tracker().getString("event_0", "{}")).getAsJsonObject();
        assertEquals(0, event.get("type").getAsInt());
        assertEquals("utm_source=first", event.getAsJsonObject("data").get("referrer").getAsString());
    }

    @Test
    public void screensRecordTheirEvents() {
        // setup runs create, start and resume, and the home screen event is expected during these.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(logged("Analytics", "event: home_screen"));
    }
}
