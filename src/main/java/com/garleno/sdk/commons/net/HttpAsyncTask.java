/*
 * Performs one HTTP GET or POST on a background thread and hands the outcome back on the main
 * thread. doInBackground builds the URL, configures the connection and sends any POST body. It
 * then reads the status, headers and body into an HttpResponse, and any exception is caught and
 * returned instead. onPostExecute checks which side the Either holds and calls onRequestEnded or
 * onError, empty hooks that subclasses override to receive results.
 */
package com.garleno.sdk.commons.net;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garleno.sdk.commons.lang.Either;
import com.garleno.sdk.commons.map.MapUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

class HttpAsyncTask extends AsyncTask<Void, Void, Either<HttpResponse, Exception>> {

    @NonNull
    private final HttpRequest.HttpMethod httpMethod;

    @NonNull
    private final String urlStr;

    @Nullable
    private final String body;

    @NonNull
    private final Map<String, String> queryParams;

    @NonNull
    private final Map<String, String> headerParams;
    /**
     * Zero or a negative value leaves the connection's default timeouts; a positive value is used
     * for both connecting and reading.
     */
    private final int timeoutMillis;
    private final boolean isFollowRedirects;

    HttpAsyncTask(@NonNull HttpRequest.HttpMethod httpMethod, @NonNull String urlStr, @NonNull Map<String, String> queryParams, @NonNull Map<String, String> headerParams, @Nullable String body, int timeoutMillis, boolean isFollowRedirects) {
        this.httpMethod = httpMethod;
        this.urlStr = urlStr;
        this.body = body;
        this.queryParams = queryParams;
        this.headerParams = headerParams;
        this.timeoutMillis = timeoutMillis;
        this.isFollowRedirects = isFollowRedirects;
    }

    /**
     * Collapses the response headers to one value per name; for a header sent several times,
     * getHeaderField returns only the last value.
     */
    private Map<String, String> getFlatHeaderParams(URLConnection connection) {
        Map<String, String> headers = new HashMap<>();
        for (String key : connection.getHeaderFields() .keySet()) {
            headers.put(key, connection.getHeaderField(key));
        }
        return headers;
    }

    @Override
    protected Either<HttpResponse, Exception> doInBackground(Void... params) {
        try {
            String fullUrl = this.urlStr;
            if (queryParams.size() > 0) {
                StringBuilder queryString = MapUtils.toQueryString(queryParams);
                fullUrl += '?' + queryString.toString();
            }

            // A malformed URL throws here and is delivered through onError rather than escaping
            // the task.
            URL url = new URL(fullUrl);

            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setUseCaches(false);
            httpConnection.setInstanceFollowRedirects(isFollowRedirects);

            if (timeoutMillis > 0) {
                httpConnection.setConnectTimeout(timeoutMillis);
                httpConnection.setReadTimeout(timeoutMillis);
            }

            for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                httpConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            httpConnection.setDoInput(true);

            // Only POST sends the body, and a GET ignores any body it was given. The body is
            // written as UTF-8 and the stream is closed before the response is read.
            if (this.httpMethod == HttpRequest.HttpMethod.POST) {
                httpConnection.setRequestMethod("POST");
                if (body != null) {
                    httpConnection.setDoOutput(true);
                    DataOutputStream outputStream = null;
                    try {
                        outputStream = new DataOutputStream(httpConnection.getOutputStream());
                        outputStream.write(body.getBytes("UTF-8"));
                        outputStream.flush();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                }
            } else {
                httpConnection.setRequestMethod("GET");
            }

            // Reading the headers triggers the request, so this must come after the POST body has
            // been written; this local map shadows the request-header field.
            Map<String, String> headerParams = getFlatHeaderParams(httpConnection);
            InputStream inputStream;
            int statusCode = httpConnection.getResponseCode();

            // For 4xx and 5xx statuses getInputStream throws, so the body is read from the error
            // stream instead; that is null when there is no body, which leaves the body empty.
            if (statusCode >= 400 && statusCode < 600) {
                inputStream = httpConnection.getErrorStream();
            } else {
                inputStream = httpConnection.getInputStream();
            }

            BufferedReader br = null;
            StringBuilder sb = new StringBuilder();
            try {
                br = inputStream == null ? null : new BufferedReader(new InputStreamReader((inputStream)));
                String row;
                // readLine drops line terminators, so a body made of the two lines "a" and "b"
                // comes back as "ab".
                while (br != null && (row = br.readLine()) != null) {
                    sb.append(row);
                }
            } finally {
                if (br != null) {
                    br.close();
                }
            }

            // Any status, including 4xx and 5xx, becomes a Left result; only thrown exceptions
            // become Right.
            return Either.ofLeft(new HttpResponse(statusCode, sb.toString(), headerParams));
        } catch (Exception e) {
            return Either.ofRight(e);
        }
    }

    /**
     * Empty hook called on the main thread when doInBackground caught an exception; subclasses
     * override it.
     */
    protected void onError(Exception e) {

    }

    @Override
    protected void onPostExecute(Either<HttpResponse, Exception> either) {
        // Runs on the main thread after doInBackground and routes the result to exactly one of the
        // two hooks.
        switch (either.getSide()) {
            case Left:
                onRequestEnded(either.getLeft());
                break;
            case Right:
                onError(either.getRight());
                break;
        }
    }

    /**
     * Empty hook called on the main thread with the response, whatever its status code; subclasses
     * override it.
     */
    protected void onRequestEnded(HttpResponse result) {

    }

}
