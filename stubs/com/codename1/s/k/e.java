// Stand-in for Codename One's UITimer: it runs on Android's main Looper after its delay, while its
// form is the one shown.
package com.codename1.s.k;

import android.os.Handler;
import android.os.Looper;

public class e {
    /** timer(ms, repeat, form, task). */
    public static e a(int ms, boolean repeat, com.codename1.s.z form, Runnable task) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (com.codename1.s.u.c().B() == form) {
                    task.run();
                    if (repeat) {
                        h.postDelayed(this, ms);
                    }
                }
            }
        }, ms);
        return new e();
    }
}
