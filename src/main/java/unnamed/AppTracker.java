/*
 * Keeps install-tracking state in the private "app_tracker" preferences behind a lazy singleton.
 * That state is a generated install id, the latest sender id and token, and the last event JSON
 * for each type, stored under "event_" plus the type number. send logs and stores an event, and
 * isReferrerReported checks whether type 0 was ever stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bellevex.volumebooster.soundbooster.MyApplication;

import java.util.UUID;

/**
 * Install tracking. No tracking server is rebuilt: each event EventLogger sends goes to Logcat
 * and the last one of each type is kept in SharedPreferences, with the latest push token.
 */
public final class AppTracker {

    private static final String TAG = "AppTracker";
    private static final String PREFS = "app_tracker";
    private static final String KEY_EVENT = "event_";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SENDER_ID = "sender_id";
    private static final String KEY_UUID = "uuid";

    /** Event type of the install referrer. */
    private static final int TYPE_REFERRER = 0;

    private static AppTracker instance;

    private AppTracker() {
    }

    /**
     * Synchronized so that threads racing on the first call all get the same instance.
     */
    public static synchronized AppTracker getInstance() {
        if (instance == null) {
            instance = new AppTracker();
        }
        return instance;
    }

    /** True once a referrer event has been sent. */
    public boolean isReferrerReported() {
        // Checks only that the key exists, so any stored referrer JSON counts as reported.
        return prefs().contains(KEY_EVENT + TYPE_REFERRER);
    }

    public void onTokenRefreshed(String senderId, String token) {
        // Both values are written in one apply, so the stored pair always comes from the same
        // refresh.
        prefs().edit().putString(KEY_SENDER_ID, senderId).putString(KEY_TOKEN, token).apply();
    }

    /** This install's id, made on first use. */
    synchronized String getUuid() {
        // The method is synchronized, so two first calls cannot each create and store a different
        // id.
        String uuid = prefs().getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    void send(int type, String json) {
        Log.i(TAG, "event " + json);
        // Only the newest event of each type is kept; an earlier one of the same type is
        // overwritten.
        prefs().edit().putString(KEY_EVENT + type, json).apply();
    }

    private SharedPreferences prefs() {
        // Looked up from MyApplication.instance on every call, so that field must be set before
        // any method here runs.
        return MyApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Keys of a token event, named as InstallationInfo serializes them.
     */
    public static final class Keys {
        public static final String TOKEN = "fcmToken";
        public static final String INSTANCE_ID = "fcmInstanceId";
        public static final String SENDER_ID = "fcmId";
        public static final String TIMESTAMP = "tokenCreated";

        private Keys() {
        }
    }
}
