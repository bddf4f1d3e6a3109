/*
 * Fetches a URL over HttpURLConnection and decodes the response body into a Bitmap, acting as the
 * Bitmap fetcher that ResourceLoader calls on cache misses.
 */
package com.garleno.sdk.commons.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlBitmapLoader implements ResourceFetcher<Bitmap> {

	public Bitmap fetchBitmap(URL urlObject, int timeoutMillis) throws IOException {
		HttpURLConnection connection =
			(HttpURLConnection) urlObject.openConnection();
		// A zero or negative timeout leaves the connection's default timeouts in place.
		if(timeoutMillis > 0) {
			connection.setConnectTimeout(timeoutMillis);
			connection.setReadTimeout(timeoutMillis);
		}
		connection.setDoInput(true);
		connection.connect();
		InputStream input = connection.getInputStream();
		try {
			return BitmapFactory.decodeStream(input);
		} finally {
			// The stream is closed and the connection dropped whether or not decoding succeeds.
			input.close();
			connection.disconnect();
		}
	}

	@Override public Bitmap fetch(URL urlObject, int timeoutMillis) throws IOException {
		return fetchBitmap(urlObject, timeoutMillis);
	}

}
