// Stand-in for the RxMessaging push message router (not part of RxAndroid): a received message
// goes to the Task class registered for its type, which is created with (context, payload) and
// executed; a message of an unregistered type runs nothing. Events go to the EventAnalytics set.
package io.reactivex.android.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.android.messaging.task.Task;

import java.util.HashMap;
import java.util.Map;

public class RxMessaging {

    private static final String TAG = "RxMessaging";

    /** The message type of a task to run in the app. */
    public static final String ACTIVITY_MSG = "activity";

    private static RxMessaging instance;

    private final Map<String, Class<? extends Task>> tasks = new HashMap<>();
    private EventAnalytics eventAnalytics;

    public static synchronized RxMessaging instance() {
        if (instance == null) {
            instance = new RxMessaging();
        }
        return instance;
    }

    public synchronized RxMessaging addTask(String type, Class<? extends Task> taskClass) {
        tasks.put(type, taskClass);
        return this;
    }

    public synchronized RxMessaging setEventAnalytics(EventAnalytics analytics) {
        eventAnalytics = analytics;
        return this;
    }

    public void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        MessagePayload payload = new MessagePayload(remoteMessage.getData());
        Class<? extends Task> taskClass;
        synchronized (this) {
            taskClass = tasks.get(payload.getType());
        }
        if (taskClass == null) {
            Log.i(TAG, "no task for message type " + payload.getType());
            return;
        }
        final Task task;
        try {
            task = taskClass.getConstructor(Context.class, MessagePayload.class)
                    .newInstance(context, payload);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + taskClass.getName(), e);
            logEvent("msg_" + payload.getType() + "_failed");
            return;
        }
        logEvent("msg_" + payload.getType() + "_execute");
        if (task.runOnService()) {
            task.execute();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.execute();
                }
            });
        }
    }

    private void logEvent(String event) {
        EventAnalytics analytics;
        synchronized (this) {
            analytics = eventAnalytics;
        }
        if (analytics != null) {
            analytics.logEvent(event);
        }
    }

    /** Receives the router's events, e.g. "msg_activity_execute". */
    public interface EventAnalytics {
        void logEvent(String event);
    }
}
