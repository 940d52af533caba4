/*
 * Stateless singleton wired to the consent form's Exit button. It keeps no per-form state, so one
 * instance serves any form.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

final class ExitListener implements b_2 {
    private static final ExitListener INSTANCE = new ExitListener();

    private ExitListener() {
    }

    public static b_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(a_2 evt) {
    	com.codename1.s.u.c().O();
    }
}
