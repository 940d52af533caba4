// Stand-in for Codename One's Android implementation class (AndroidImplementation): it keeps the
// Context the activity hands it, so the other stand-ins can hand their work on to Android.
package com.codename1.impl.android;

import android.content.Context;

public class c {
    /** The activity's Context, kept from the last a(Context). */
    public static Context context;

    /** startContext. */
    public static void a(Context ctx) {
        context = ctx;
    }

    /** Called from the activity's onStop; nothing to stop here. */
    public static void e(Context ctx) {
    }

    /** Called from the activity's onDestroy. */
    public static void b(Context ctx) {
    }

    /** Push callback hand-over; the app registers none that this stand-in delivers. */
    public static void a(com.codename1.q.d callback, Context ctx) {
    }

    /** Notification action categories; none are installed. */
    public static void a(com.codename1.q.c provider) throws java.io.IOException {
    }
}
