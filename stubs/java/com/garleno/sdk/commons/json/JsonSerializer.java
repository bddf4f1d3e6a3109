// Stand-in for the Garleno SDK's JSON writer: turns objects into JSON over org.json, writing each
// @JsonField-annotated field under its key.
package com.garleno.sdk.commons.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

public class JsonSerializer {

    public static String serialize(Object object) throws JSONException {
        return toJsonObject(object).toString();
    }

    /**
     * Annotated fields of the class and its superclasses; a null value leaves its key out.
     */
    private static JSONObject toJsonObject(Object object) throws JSONException {
        JSONObject json = new JSONObject();
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                JsonField jsonField = field.getAnnotation(JsonField.class);
                if (jsonField == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    json.put(jsonField.value(), toJsonValue(field.get(object)));
                } catch (IllegalAccessException e) {
                    throw new JSONException("Cannot read field " + field.getName());
                }
            }
        }
        return json;
    }

    /**
     * Strings, numbers and booleans stay as they are, enums become their names, maps become
     * objects, collections arrays, and any other object is serialized by its own fields.
     */
    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray json = new JSONArray();
            for (Object item : (Collection<?>) value) {
                json.put(toJsonValue(item));
            }
            return json;
        }
        return toJsonObject(value);
    }
}
