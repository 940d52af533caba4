// Stand-in for Codename One's CodenameOneActivity: a plain Android Activity with the hooks MainStub
// overrides and calls.
package com.codename1.impl.android;

import android.app.Activity;

public class CodenameOneActivity extends Activity {
    /** getApp. */
    protected Object a() {
        return null;
    }

    /** getBase64EncodedPublicKey (in-app billing; unused). */
    public String i() {
        return null;
    }

    /** isConsumable (in-app billing): nothing is. */
    public boolean a(String sku) {
        return false;
    }

    /** Whether the activity waits for a result it started (g): never here. */
    protected boolean j() {
        return false;
    }

    /** Sets that flag (g); no effect. */
    protected void d(boolean b) {
    }

    /** Whether onStop should skip saving the state (g): never here. */
    protected boolean f() {
        return false;
    }

    /** Restores the options menu (g); no effect. */
    protected void d() {
    }

    /** A state flag setter (g); no effect. */
    protected void b(boolean b) {
    }
}
