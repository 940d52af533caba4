/*
 * Opens a page titled "Policy" that loads the location settings help address in a browser
 * component. A close button at the bottom is wired back to the consent form that created this
 * listener.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.e_2;
import com.codename1.s.f_2;

final class OpenLocationPolicyListener implements b_2 {
    private final LocationConsentForm form;

    private OpenLocationPolicyListener(LocationConsentForm form) {
        this.form = form;
    }

    public static b_2 create(LocationConsentForm form) {
        return new OpenLocationPolicyListener(form);
    }

    @Override
    public void a(a_2 evt) {
        // Each click builds its own page and browser component; nothing is cached on the listener.
        com.codename1.s.z policy = new com.codename1.s.z("Policy", new com.codename1.s.e.a_2());
        e_2 browserComponent = new e_2();
        browserComponent.c("https://support.google.com/accounts/answer/3467281?p=privpol_location&visit_id=637515769412321276-80940512&rd=1");
        policy.b("Center", browserComponent);
        // The close button is placed after this page call, and its listener acts on the stored
        // consent form, not on this page.
        policy.cm();
        f_2 close = new f_2("close");
        close.V().a(4095);
        close.V().f(1);
        policy.b("South", close);
        close.g(CloseLocationPolicyListener.create(form));
    }
}
