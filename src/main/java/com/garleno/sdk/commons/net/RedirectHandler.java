/*
 * Follows HTTP redirects by hand, issuing a new GET for each Location until a final response
 * arrives or the redirect budget runs out. request stores the url, timeout and remaining count,
 * then sends a GET with automatic redirects off and this handler as its listener, so onResponse
 * sees each redirect. Every request call overwrites the stored fields, so one handler serves one
 * redirect chain at a time.
 */
package com.garleno.sdk.commons.net;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import java.net.MalformedURLException;
import java.net.URL;

import static android.Manifest.permission.INTERNET;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;

public class RedirectHandler implements HttpResponseListener {

    private final HttpResponseListener delegate;
    private int redirectsLeft;
    private int timeoutMillis;
    private String url;

    public RedirectHandler() {
        this(new NoOpListener());
    }

    public RedirectHandler(@NonNull HttpResponseListener httpResponseListener) {
        delegate = httpResponseListener;
    }

    @RequiresPermission(INTERNET)
    @Override
    public void onResponse(HttpResponse result) {
        int resultCode = result.getStatusCode();
        // A 200 or 204 goes straight to the delegate, as does any other non-redirect status or a
        // redirect that has no Location header.
        if (resultCode != HTTP_OK && resultCode != HTTP_NO_CONTENT) {
            if (resultCode == HTTP_MOVED_PERM
                    || resultCode == HTTP_MOVED_TEMP
                    || resultCode == HTTP_SEE_OTHER
                    || resultCode == 307) {
                String location = result.getHeaders().get("Location");
                if (location != null) {
                    if (location.toLowerCase().startsWith("market")) {

                        // Handle market URLs as a special case and return a 200 status + the original content

                        delegate.onResponse(new HttpResponse(HTTP_OK, result.getBody(), result.getHeaders()));

                        return;
                    } else if (redirectsLeft > 0) {
                        try {
                            URL baseUrl = new URL(url);
                            // Resolves a relative Location against the url of the response being
                            // handled, so a path-only location keeps the current scheme and host.
                            String redirectUrl = new URL(baseUrl, location).toString();

                            request(redirectUrl, timeoutMillis, redirectsLeft -1);
                            return;
                        } catch (MalformedURLException e) {
                            delegate.onError(e);
                            return;
                        }
                    } else {
                        delegate.onError(new Exception("Too many redirects"));
                        return;
                    }
                }
            }
        }
        delegate.onResponse(result);
    }

    /**
     * Transport failures go to the delegate unchanged.
     */
    @Override
    public void onError(Exception e) {
        delegate.onError(e);
    }

    @RequiresPermission(INTERNET)
    public void request(@NonNull String url, int timeoutMillis, int redirectsCount) {
        this.redirectsLeft = redirectsCount;
        this.timeoutMillis = timeoutMillis;
        this.url = url;

        new HttpRequest.Builder(url)
                .setTimeoutMillis(timeoutMillis)
                .setFollowRedirects(false)
                .setMethod(HttpRequest.HttpMethod.GET)
                .setListener(this)
                .build()
                .execute();
    }

}
