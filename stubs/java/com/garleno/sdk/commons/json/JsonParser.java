// Stand-in for the Garleno SDK's JSON reading helpers, over org.json.
package com.garleno.sdk.commons.json;

import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonParser {

    /**
     * @return the number under key as a Float, or null when the key is absent or null
     * @throws JSONException if the value is not a number
     */
    @Nullable
    public static Float parseFloat(JSONObject json, String key) throws JSONException {
        if (json.isNull(key)) {
            return null;
        }
        return (float) json.getDouble(key);
    }

    /** @return the array's elements as strings, in order */
    public static String[] parseStringArray(JSONArray json) throws JSONException {
        String[] result = new String[json.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = json.getString(i);
        }
        return result;
    }

    /** @return every key of the object with its value as a string */
    public static Map<String, String> parseStringMap(JSONObject json) throws JSONException {
        Map<String, String> result = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(key, json.getString(key));
        }
        return result;
    }
}
