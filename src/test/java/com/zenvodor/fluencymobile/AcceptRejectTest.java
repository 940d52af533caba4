/*
 * Drives the app against the test server through three cases: accepting a public appointment,
 * rejecting one of the user's own, and accepting one that a second user took first. Each step
 * checks the toast, what the server recorded and which folder still lists the appointment.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.AppointmentForm;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AcceptRejectTest extends AppointmentsTestBase {
    @Test
    public void acceptAndRejectReachTheServerAndMoveTheAppointment() throws Exception {
        logOnFirstTime();
        press("Public Folder");
        open("A-202");
        assertTrue(current() instanceof AppointmentForm);
        assertEquals("A-202", current().u());
        for (String detail : Arrays.asList("Start Date", "09:00 AM", "Duration", "30 Mins", "Language", "Mandarin",
                "Clinic", "General Hospital", "Provider", "Dr. Patel", "Subject", "Scan", "Wei Chen")) {
            find(detail);
        }
        // A-202 offers Accept but no Reject here, unlike A-302 below.
        assertNull(current().find("Reject"));
        press("Accept");
        assertEquals("Appointment has been Accepted", lastToast());
        assertEquals(Collections.singletonList("202"), server.accepted());
        assertEquals("My Schedule", current().u());
        find("A-202");
        current().dp().press("Public Folder");
        assertNull(current().find("A-202"));

        current().dp().press("My Folder");
        open("A-302");
        find("Accept");
        // The answer is queued before the press, so the dialog that Reject opens is answered with
        // Reject.
        t.queueAnswer("Reject");
        press("Reject");
        assertEquals("Appointment has been Rejected", lastToast());
        assertEquals(Collections.singletonList("302"), server.rejected());
        assertEquals("My Schedule", current().u());
        assertNull(current().find("A-302"));
        current().dp().press("My Folder");
        assertNull(current().find("A-302"));

        // Someone else takes A-201 while anna looks at it: the server refuses, and says why.
        current().dp().press("Public Folder");
        open("A-201");
        // The second user's accept goes straight to the server, so the form still open here shows
        // A-201 as free, and pressing Accept there is refused.
        benAccepts("201");
        press("Accept");
        assertEquals("This appointment is no longer available", lastToast());
        // The refused accept leaves the user on the appointment form.
        assertEquals("A-201", current().u());
    }

    /** Ben, on his own phone, accepts the appointment through the API. */
    private void benAccepts(String id) throws Exception {
        // Same host and port as the app's server, with the demo_ prefix that both paths below go
        // under.
        String base = "http://127.0.0.1:" + server.port() + "/demo_";
        String token = new JSONObject(call(base + "idsrv/core/connect/token", "POST", null,
                "grant_type=password&username=ben&password=ben123")).optString("access_token");
        call(base + "api/api/Appointments/accept/" + id, "PUT", token, "true");
    }

    private static String call(String url, String method, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        // A body is written for every method, and the response is read in full as UTF-8; an error
        // status from the server makes getInputStream throw, which fails the test.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
