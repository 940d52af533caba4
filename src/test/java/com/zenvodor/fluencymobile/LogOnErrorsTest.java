package com.zenvodor.fluencymobile;

import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.LocationConsentForm;
import com.zenvodor.fluencymobile.activity.LoginForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LogOnErrorsTest extends AppTestBase {
    @Test
    public void wrongPasswordUnknownOrEmptyApplicationAndAChangedPassword() {
        logOn("demo", "anna", "wrong");
        assertEquals("Login Failed: The user name or password is incorrect", lastToast());
        assertTrue(current() instanceof LoginForm);

        logOn("nosuch", "anna", "anna123");
        assertEquals("Login Failed: Not a valid Application Name", lastToast());
        assertFalse(server.requests().contains("POST /nosuch_idsrv/core/connect/token"));

        // No logo is asked for; the token request goes to the bare host path and is refused.
        int before = server.requests().size();
        logOn("", "anna", "anna123");
        assertEquals("[POST /_idsrv/core/connect/token]", server.requests().subList(before, server.requests().size()).toString());
        assertEquals("Login Failed: Not a valid Application Name", lastToast());
        assertTrue(current() instanceof LoginForm);

        // The password changed on the server while the device is connected: the cached one still
        // logs on, offline (this once recursed without end).
        logOnFirstTime();
        current().dp().press("Sign Out");
        server.setPassword("demo", "anna", "new456");
        before = server.requests().size();
        logOn("demo", "anna", "anna123");
        assertTrue(server.requests().subList(before, server.requests().size()).contains("POST /demo_idsrv/core/connect/token"));
        assertTrue(describe(current()), current() instanceof LocationConsentForm);
        press("Accept");
        idle(200);
        assertTrue(describe(current()), current() instanceof HomeScreen);
    }
}
