/*
 * Builds the screen entirely in the constructor. It tries to load /Logo_3.png into a label placed
 * under "Center", then adds a "South" container holding a progress component and the version
 * label. Last, it passes com.codename1.s.k.e.a a 300 value and a lambda that creates a LoginForm
 * and calls cn() on it.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.ScheduleService;
import java.io.IOException;

/**
 * Start screen showing the logo and version, then opening the login form.
 */
public class AboutForm extends com.codename1.s.z {

    public AboutForm()
    {
        super(new com.codename1.s.e.a_2());
        try {
            com.codename1.f.i logoLabel = new com.codename1.f.i(com.codename1.s.ac.b("/Logo_3.png"));
            b("Center", logoLabel);
        } catch (IOException err) {
            com.codename1.j.n.a(err);
            // A failed logo load always reports the exception, but the further
            // com.codename1.j.n.b() call runs only while ScheduleService.DEFAULT is not offline.
            if (!ScheduleService.DEFAULT.isOffline()) {
                com.codename1.j.n.b();
            }
        }
        com.codename1.s.r south = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        com.codename1.f.d progress = new com.codename1.f.d();
        south.q(com.codename1.s.e.c.d(progress));
        com.codename1.s.ai versionLabel = new com.codename1.s.ai("Version :1.8");
        versionLabel.a("Version");
        versionLabel.h(4);
        south.q(versionLabel);
        b("South", south);
        com.codename1.s.k.e.a(300, false, this, () -> {
            new LoginForm().cn();
        });
    }
}
