// Stand-in for Codename One's Display: the current form, the properties, and the calls Android
// answers (execute, navigation, exit) handed on to the activity's Context.
package com.codename1.s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class u {
    private static final u INSTANCE = new u();
    /** The form shown. */
    z current;
    private final Map<String, String> properties = new HashMap<>();

    /** getInstance. */
    public static u c() {
        return INSTANCE;
    }

    /** isInitialized: true once the activity handed its Context on. */
    public static boolean b() {
        return com.codename1.impl.android.c.context != null;
    }

    /** getCurrent. */
    public z B() {
        return current;
    }

    /** getProperty(key, default). */
    public String a(String key, String def) {
        String v = properties.get(key);
        return v == null ? def : v;
    }

    /** setProperty. */
    public void b(String key, String value) {
        properties.put(key, value);
    }

    /** getPlatformName. */
    public String aa() {
        return "and";
    }

    /** callSerially: runs at once on the calling thread. */
    public void a(Runnable r) {
        r.run();
    }

    /** isTablet. */
    public boolean W() {
        return false;
    }

    /** isPortrait. */
    public boolean V() {
        return true;
    }

    /** getDisplayWidth. */
    public int D() {
        return 1080;
    }

    /** getDisplayHeight. */
    public int E() {
        return 1920;
    }

    /** convertToPixels(millimetres). */
    public int a(float mm) {
        return Math.round(mm * 17);
    }

    /** convertToPixels(dips, horizontal). */
    public int a(int dips, boolean horizontal) {
        return dips * 17;
    }

    /** isNativePickerTypeSupported: no picker is native here. */
    public boolean j(int type) {
        return false;
    }

    /** getResourceAsStream: from the class path. */
    public InputStream a(Class<?> cls, String path) {
        return cls.getResourceAsStream(path);
    }

    /** canExecute: whether an installed app opens the URL. */
    public Boolean b(String url) {
        Context ctx = com.codename1.impl.android.c.context;
        return view(url).resolveActivity(ctx.getPackageManager()) != null;
    }

    /** execute: an ACTION_VIEW intent for the URL. */
    public void c(String url) {
        start(view(url));
    }

    /** openNativeNavigationApp(latitude, longitude). */
    public void a(double lat, double lon) {
        start(view("geo:" + lat + "," + lon));
    }

    /** openNativeNavigationApp(location). */
    public void e(String location) {
        start(view("geo:0,0?q=" + Uri.encode(location)));
    }

    /** exitApplication: the activity finishes. */
    public void O() {
        ((Activity) com.codename1.impl.android.c.context).finish();
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static void start(Intent intent) {
        Context ctx = com.codename1.impl.android.c.context;
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
