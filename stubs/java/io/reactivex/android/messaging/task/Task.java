// Stand-in for RxMessaging's task: the work a push message of one type asks for, created with
// the context and the message's payload.
package io.reactivex.android.messaging.task;

import android.content.Context;

import io.reactivex.android.messaging.MessagePayload;

public abstract class Task {

    private final Context context;
    private final MessagePayload payload;

    public Task(Context context, MessagePayload payload) {
        this.context = context;
        this.payload = payload;
    }

    public Context getContext() {
        return context;
    }

    public MessagePayload getPayload() {
        return payload;
    }

    /**
     * True runs the task at once inside the messaging service that received the message; false
     * posts it to the main thread.
     */
    public boolean runOnService() {
        return false;
    }

    public abstract void execute();
}
