/*
 * Checks the splash: the About form with the version text is still shown at 250 ms and has given
 * way to the log on form by 350 ms. It then checks that pausing and resuming after log on keeps
 * the very same Home form. With MobileSessionTimeout set to 0 on the server, a pause after the
 * next log on returns to the log on form.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.z;
import com.zenvodor.fluencymobile.activity.AboutForm;
import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.LoginForm;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Override
    protected long splashMs() {
        return 0;
    }

    @Test
    public void splashThenLogOnThenTheSameFormBackUntilTheSessionTimesOut() throws Exception {
        assertTrue(describe(current()), current() instanceof AboutForm);
        assertNotNull(current().find("Version :1.8"));
        idle(250);
        assertTrue(current() instanceof AboutForm);
        idle(100);
        assertTrue(describe(current()), current() instanceof LoginForm);

        logOnFirstTime();
        z home = current();
        assertTrue(describe(home), home instanceof HomeScreen);

        controller.pause().stop();
        controller.restart().resume();
        // assertSame requires the same form object, not an equal new one, after the restart.
        assertSame(home, current());

        // A session time of 0 minutes: the next log on gets it, and any pause outlasts it.
        server.setSetting("demo", "MobileSessionTimeout", "0");
        home.dp().press("Sign Out");
        logOn("demo", "anna", "anna123");
        press("Accept");
        assertTrue(describe(current()), current() instanceof HomeScreen);
        controller.pause().stop();
        // The 5 ms sleep makes the pause last longer than the zero-minute session time.
        Thread.sleep(5);
        controller.restart().resume();
        assertTrue(describe(current()), current() instanceof LoginForm);
    }
}
