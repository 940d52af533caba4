// Stand-in for Codename One's Preferences: a Map kept in Storage under the preferences location.
package com.codename1.j;

import java.util.HashMap;
import java.util.Map;

public class s {
    private static String location = "CN1Preferences";

    /** setPreferencesLocation: the Storage name the preferences are kept under. */
    public static synchronized void a(String storageName) {
        location = storageName;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> prefs() {
        Map<String, Object> map = (Map<String, Object>) t.a().g(location);
        return map != null ? map : new HashMap<>();
    }

    private static synchronized void set(String key, Object value) {
        Map<String, Object> map = prefs();
        map.put(key, value);
        t.a().a(location, map);
    }

    private static synchronized Object get(String key) {
        return prefs().get(key);
    }

    /** set(String, String). */
    public static void a(String key, String value) {
        set(key, value);
    }

    /** set(String, int). */
    public static void a(String key, int value) {
        set(key, value);
    }

    /** set(String, long). */
    public static void a(String key, long value) {
        set(key, value);
    }

    /** set(String, double). */
    public static void a(String key, double value) {
        set(key, value);
    }

    /** set(String, boolean). */
    public static void a(String key, boolean value) {
        set(key, value);
    }

    /** get(String, String). */
    public static String b(String key, String def) {
        Object v = get(key);
        return v == null ? def : (String) v;
    }

    /** get(String, int). */
    public static int b(String key, int def) {
        Object v = get(key);
        return v == null ? def : ((Number) v).intValue();
    }

    /** get(String, long). */
    public static long b(String key, long def) {
        Object v = get(key);
        return v == null ? def : ((Number) v).longValue();
    }

    /** get(String, double). */
    public static double b(String key, double def) {
        Object v = get(key);
        return v == null ? def : ((Number) v).doubleValue();
    }

    /** get(String, boolean). */
    public static boolean b(String key, boolean def) {
        Object v = get(key);
        return v == null ? def : (Boolean) v;
    }
}
