/*
 * Listener that ignores both callbacks; its shared NO_OP instance is HttpRequest's default
 * listener.
 */
package com.garleno.sdk.commons.net;

public class NoOpListener implements HttpResponseListener {

    public static final HttpResponseListener NO_OP = new NoOpListener();

    @Override
    public void onResponse(HttpResponse result) {
    }

    @Override
    public void onError(Exception e) {
    }

}
