// Stand-in for Firebase's app options: the sender id comes from the string resource
// gcm_defaultSenderId.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {

    private final String gcmSenderId;

    private FirebaseOptions(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("gcm_defaultSenderId", "string",
                context.getPackageName());
        // Firebase's own fromResource returns null when the resources hold no app id, but this one
        // always returns options.
        return new FirebaseOptions(id == 0 ? null : context.getString(id));
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
