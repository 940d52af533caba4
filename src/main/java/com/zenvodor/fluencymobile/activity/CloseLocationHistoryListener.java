/*
 * Listener for the close button on the location history page. It keeps the consent form that
 * opened the page and calls back on that form when fired.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

final class CloseLocationHistoryListener implements b_2 {
    private final LocationConsentForm form;

    private CloseLocationHistoryListener(LocationConsentForm form) {
        this.form = form;
    }

    public static b_2 create(LocationConsentForm form) {
        return new CloseLocationHistoryListener(form);
    }

    @Override
    public void a(a_2 evt) {
        form.cm();
    }
}
