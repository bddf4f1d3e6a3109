// Stand-in for the Garleno SDK's fetcher interface: loads one resource from a URL.
package com.garleno.sdk.commons.cache;

import java.io.IOException;
import java.net.URL;

public interface ResourceFetcher<T> {

    /** A non-positive timeout keeps the connection's default timeouts. */
    T fetch(URL url, int timeoutMillis) throws IOException;
}
