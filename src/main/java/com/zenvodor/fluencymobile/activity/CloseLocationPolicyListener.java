/*
 * Listener for the close button on the location policy page. It keeps the consent form that opened
 * the page and calls back on it when fired.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

final class CloseLocationPolicyListener implements b_2 {
    private final LocationConsentForm form;

    private CloseLocationPolicyListener(LocationConsentForm form) {
        this.form = form;
    }

    public static b_2 create(LocationConsentForm form) {
        return new CloseLocationPolicyListener(form);
    }

    @Override
    public void a(a_2 evt) {
        form.cm();
    }
}
