// Stand-in for the Garleno SDK's map helpers: builds a URL query string.
package com.garleno.sdk.commons.map;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class MapUtils {

    /** @return key=value pairs, URL-encoded as UTF-8 and joined by '&' */
    public static StringBuilder toQueryString(Map<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query;
    }
}
