/*
 * Describes one HTTP request through a Builder and runs it asynchronously, delivering the result
 * to an HttpResponseListener. The builder fills a request in place and build hands it over.
 * execute copies the request's settings into a LoadAsyncHttp task, whose hooks forward to the
 * listener on the main thread.
 */
package com.garleno.sdk.commons.net;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import java.util.HashMap;
import java.util.Map;

import static android.Manifest.permission.INTERNET;

public class HttpRequest {

    public enum HttpMethod {
        POST,
        GET
    }

    private String url;
    private String body;
    /**
     * With these defaults an unconfigured request is a GET with no timeout that follows redirects
     * and discards its result.
     */
    private HttpResponseListener listener = NoOpListener.NO_OP;
    private HttpMethod method = HttpMethod.GET;
    private int timeoutMillis = 0; // Connection timeout for connecting the server and timeout for waiting for data
    private boolean followRedirects = true;

    private Map<String, String> queryParams = new HashMap<>();
    private Map<String, String> headerParams = new HashMap<>();

    private HttpRequest() {

    }

    @RequiresPermission(INTERNET)
    public void execute() {
        // THREAD_POOL_EXECUTOR lets several requests run at once instead of waiting in AsyncTask's
        // serial queue. A malformed url is only detected inside the task and is reported through
        // onError.
        new LoadAsyncHttp(listener, method, url, queryParams, headerParams, body, timeoutMillis, followRedirects)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Adapts the task's two hooks to the listener, so results reach the listener on the main
     * thread.
     */
    static class LoadAsyncHttp extends HttpAsyncTask {

        private final HttpResponseListener httpResponseListener;

        LoadAsyncHttp(@NonNull HttpResponseListener httpResponseListener, @NonNull HttpMethod httpMethod, @NonNull String urlStr, @NonNull Map<String, String> queryParams, @NonNull Map<String, String> headerParams, @NonNull String body, int timeoutMillis, boolean isFollowRedirects) {
            super(httpMethod, urlStr, queryParams, headerParams, body, timeoutMillis, isFollowRedirects);
            this.httpResponseListener = httpResponseListener;
        }

        @Override
        protected void onError(Exception e) {
            httpResponseListener.onError(e);
        }

        @Override
        protected void onRequestEnded(HttpResponse httpResponse) {
            httpResponseListener.onResponse(httpResponse);
        }

    }

    public static class Builder {

        private HttpRequest request;

        /**
         * The url is stored as given and is not parsed until the request runs.
         */
        public Builder(String url) {
            request = new HttpRequest();
            request.url = url;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            request.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setMethod(HttpMethod httpMethod) {
            request.method = httpMethod;
            return this;
        }

        public Builder setListener(HttpResponseListener httpResponseListener) {
            request.listener = httpResponseListener;
            return this;
        }

        public Builder setBody(String body) {
            request.body = body;
            return this;
        }

        public Builder addHeader(String key, String value) {
            request.headerParams.put(key, value);
            return this;
        }

        public Builder setFollowRedirects(boolean isFollowRedirects) {
            request.followRedirects = isFollowRedirects;
            return this;
        }

        /**
         * Hands out the filled request and starts a fresh one, so later setter calls on this
         * builder cannot change the request already returned.
         */
        public HttpRequest build() {
            HttpRequest temp = this.request;
            this.request = new HttpRequest();
            return temp;
        }

    }

}
