/*
 * Holds the result of a request: status code, body text with line breaks removed, and headers
 * reduced to one value per name. Error statuses also produce an HttpResponse, carrying the error
 * body.
 */
package com.garleno.sdk.commons.net;

import android.support.annotation.NonNull;

import java.util.Map;

public class HttpResponse {

    private final int statusCode;
    @NonNull
    private final String body;
    @NonNull
    private final Map<String, String> headers;

    HttpResponse(int statusCode, @NonNull String body, @NonNull Map<String, String> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @NonNull
    public String getBody() {
        return body;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

}
