/*
 * Initialises Analytics with the given context when constructed, so it has to be built before
 * logEvent runs. Every event name from RxMessaging goes unchanged to the Analytics singleton.
 */
package unnamed;

import android.content.Context;

import io.reactivex.android.messaging.RxMessaging;

/**
 * Records the events of push message tasks through the app's Analytics.
 */
public class MessagingEventAnalytics implements RxMessaging.EventAnalytics {

    public MessagingEventAnalytics(Context context) {
        Analytics.init(context);
    }

    @Override
    public void logEvent(String event) {
        Analytics.getInstance().logEvent(event);
    }
}
