/*
 * Collects a type and key/value pairs through a fluent chain. send then writes them into one JSON
 * object with "type" and "data" properties and passes the type and the JSON text to the AppTracker
 * singleton; nothing goes out until send is called. For type 1 the put values are not sent as they
 * are. Four of them are copied into an InstallationInfo, which is filled with device and package
 * details read at send time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a tracking event as JSON with Gson and hands it to AppTracker. A token event (type 1)
 * carries an InstallationInfo of this install; other types carry their values as put.
 */
public final class EventLogger {

    private static final int TYPE_TOKEN = 1;
    private static final Gson GSON = new Gson();

    private final Context context;
    /**
     * Keeps insertion order, so the data object lists keys in the order they were put; a repeated
     * key keeps its first position but takes the last value.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();
    /**
     * Stays 0 unless setType is called.
     */
    private int type;

    private EventLogger(Context context) {
        // Only the application context is kept, so a logger that outlives the calling screen does
        // not hold on to that screen.
        this.context = context.getApplicationContext();
    }

    public static EventLogger with(Context context) {
        return new EventLogger(context);
    }

    public EventLogger setType(int type) {
        this.type = type;
        return this;
    }

    public EventLogger put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public void send() {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        // For example, setType(2).put("a", 1) sends {"type":2,"data":{"a":1}}.
        event.add("data", GSON.toJsonTree(type == TYPE_TOKEN ? installationInfo() : values));
        AppTracker.getInstance().send(type, GSON.toJson(event));
    }

    private InstallationInfo installationInfo() {
        InstallationInfo info = new InstallationInfo();
        // The values are cast, so a value put under one of these keys with another type, such as
        // an Integer for the timestamp, throws ClassCastException; a missing key leaves the field
        // null.
        info.setFcmToken((String) values.get(AppTracker.Keys.TOKEN));
        info.setFcmInstanceId((String) values.get(AppTracker.Keys.INSTANCE_ID));
        info.setFcmId((String) values.get(AppTracker.Keys.SENDER_ID));
        info.setTokenCreated((Long) values.get(AppTracker.Keys.TIMESTAMP));

        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        info.setUuid(AppTracker.getInstance().getUuid());
        info.setAndroidId(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        info.setSdkInt(Build.VERSION.SDK_INT);
        info.setTargetSdk(context.getApplicationInfo().targetSdkVersion);
        info.setAppId(packageName);
        info.setInstallSrc(pm.getInstallerPackageName(packageName));
        info.setLanguage(context.getResources().getConfiguration().locale.getLanguage());
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            info.setVersionCode(packageInfo.versionCode);
            info.setVersionName(packageInfo.versionName);
            info.setLocalInstallTime(packageInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }
}
