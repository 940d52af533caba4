// Stand-in for Codename One's JSONParser: parses with Android's org.json and gives back Maps, Lists,
// Long/Double numbers and "true"/"false" strings; a top-level array comes back as {"root": [...]},
// null members are left out.
package com.codename1.j;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class l {
    private static boolean useLongs;

    /** setUseLongs: whole numbers as Long instead of Double. */
    public static void b(boolean longs) {
        useLongs = longs;
    }

    /** parseJSON. */
    public Map<String, Object> a(Reader reader) throws IOException {
        // This stub collects the whole reader into one string and parses it in a single pass with
        // org.json, unlike Codename One's JSONParser, which reads and parses the stream character
        // by character.
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        for (int r; (r = reader.read(buf)) > 0; ) {
            sb.append(buf, 0, r);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (sb.toString().trim().isEmpty()) {
            return result;
        }
        try {
            Object value = new JSONTokener(sb.toString()).nextValue();
            if (value instanceof JSONObject) {
                return toMap((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                result.put("root", toList((JSONArray) value));
            }
            return result;
        } catch (JSONException err) {
            throw new IOException(err);
        }
    }

    private static Map<String, Object> toMap(JSONObject obj) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = convert(obj.get(key));
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static List<Object> toList(JSONArray arr) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            list.add(convert(arr.get(i)));
        }
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        if (value instanceof Integer || value instanceof Long) {
            long v = ((Number) value).longValue();
            return useLongs ? (Object) v : (Object) (double) v;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        return value;
    }
}
