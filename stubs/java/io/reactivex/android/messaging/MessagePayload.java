// Stand-in for RxMessaging's message payload: the data map of a received push message, whose
// "type" names the task that handles it.
package io.reactivex.android.messaging;

import java.util.HashMap;
import java.util.Map;

public class MessagePayload {

    public static final String KEY_TYPE = "type";

    private final Map<String, String> data;

    public MessagePayload(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String getType() {
        return data.get(KEY_TYPE);
    }

    /** The value of key, or null when the message has none. */
    public String get(String key) {
        return data.get(key);
    }
}
