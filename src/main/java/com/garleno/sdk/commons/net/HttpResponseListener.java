/*
 * Receives a request's outcome: a response, or the exception that stopped it.
 */
package com.garleno.sdk.commons.net;

public interface HttpResponseListener {

    void onResponse(HttpResponse result);

    void onError(Exception e);

}
