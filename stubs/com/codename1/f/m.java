// Stand-in for Codename One's ToastBar: each message is handed on to an Android Toast.
package com.codename1.f;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class m {
    /** showErrorMessage(text, ms). */
    public static void a(String text, int ms) {
        Runnable show = () -> Toast.makeText(com.codename1.impl.android.c.context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** showMessage(text, icon, ms). */
    public static void a(String text, char icon, int ms) {
        a(text, ms);
    }
}
