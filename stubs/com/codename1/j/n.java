// Stand-in for Codename One's Log: writes to android.util.Log; crash protection and sending the log
// (Codename One's cloud) do nothing.
package com.codename1.j;

public class n {
    private static final String TAG = "CN1";

    /** p: logs a line. */
    public static void a(String text) {
        android.util.Log.i(TAG, String.valueOf(text));
    }

    /** e: logs an error. */
    public static void a(Throwable err) {
        android.util.Log.e(TAG, String.valueOf(err), err);
    }

    /** bindCrashProtection: nothing to bind. */
    public static void b(boolean consumeError) {
    }

    /** sendLog: nothing is sent. */
    public static void b() {
    }
}
