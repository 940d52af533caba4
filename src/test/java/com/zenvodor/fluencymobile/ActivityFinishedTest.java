/*
 * Fills every part of the finish form for an Interpreting activity on A-102, then finishes the
 * appointment and checks, field by field, the activity the server received. Nothing reaches the
 * server when the activity is submitted; it arrives only with Finish Appointment.
 */
package com.zenvodor.fluencymobile;

import com.codename1.f.j;
import com.codename1.s.aw;
import com.codename1.s.t;
import com.codename1.s.w;
import com.zenvodor.fluencymobile.activity.ActivityForm;
import com.zenvodor.fluencymobile.activity.StartActivityForm;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ActivityFinishedTest extends ActivityTestBase {
    @Test
    public void finishAppointmentSendsTheQueuedActivityWithAllItsDetails() {
        logOnFirstTime();
        press("Start Activity");
        startForTomorrow("Interpreting");
        press("Finish Activity");
        press("Standard");
        type(" Enter Billing Notes", "Two sessions");
        type("Confirmer's Name", "Jane Doe");
        type(" Confirmer's Phone", "5551234567");
        type(" Extn", "12");
        type("Confirmer's PIN", "4321");
        // The signature is set from the bytes 1, 2, 3, which are checked below as the
        // SignatureImage text.
        first(j.class).sign(w.a(new byte[] {1, 2, 3}));
        press("No Comment");
        press("Comment");
        aw rating = first(aw.class);
        // The rating is set to 8 here and arrives at the server as RatingValue 4.0.
        rating.f(8);
        rating.pressed();
        type("Enter Comments/ Feedback", "Very helpful");
        press("Submit");
        assertTrue(describe(current()), current() instanceof ActivityForm);
        find("Interpreting has been finished");
        assertTrue("queued, not sent", server.activities().isEmpty());

        // Answers the confirmation whose text is checked next.
        t.queueAnswer("Finish");
        press("Finish Appointment");
        assertEquals("Do you want to Finish Appointment?", t.lastText);
        assertEquals("A-102", current().u());
        find("Appointment has been finished");
        assertNull(current().find("Finish Appointment"));
        // The appointment's finish is recorded under its id without the A- prefix.
        assertTrue(server.finishedAppointments().containsKey("102"));

        assertEquals(1, server.activities().size());
        Map<String, Object> a = server.activities().get(0);
        assertEquals("Interpreting", a.get("ActivityTypeName"));
        // The A-102 id arrives as a number, read here as a Long.
        assertEquals(102L, a.get("AppointmentId"));
        assertEquals("Finished", a.get("ActivityStatus"));
        assertEquals("Standard", a.get("BillingCode"));
        assertEquals("Two sessions", a.get("BillingNote"));
        Map<?, ?> v = (Map<?, ?>) a.get("VerificationItem");
        assertEquals("Jane Doe", ((Map<?, ?>) v.get("ConfirmerInfo")).get("ProviderName"));
        // Phone and extension are joined: 5551234567 plus 12 gives 555123456712.
        assertEquals("555123456712", ((Map<?, ?>) v.get("ConfirmerInfo")).get("ProviderPhone"));
        assertEquals("4321", ((Map<?, ?>) v.get("PinData")).get("PinText"));
        assertEquals("AQID", ((Map<?, ?>) v.get("SignatureData")).get("SignatureImage"));
        assertEquals("Very helpful", ((Map<?, ?>) a.get("ActivityComment")).get("CommentData"));
        assertEquals(4.0, ((Number) ((Map<?, ?>) a.get("ActivityRating")).get("RatingValue")).doubleValue(), 0);
        // The start and the finish positions both hold the GPS fix set when the app started,
        // 51.5072, -0.1276.
        for (Object coords : new Object[] {a.get("Coordinates"), a.get("FinishCoordinates")}) {
            Map<?, ?> c = (Map<?, ?>) ((List<?>) coords).get(0);
            assertEquals(51.5072, Double.parseDouble(c.get("Latitude").toString()), 1e-6);
            assertEquals(-0.1276, Double.parseDouble(c.get("Longitude").toString()), 1e-6);
        }

        // After finishing, the form offers a new activity, which opens the Start Activity form.
        press("Create New Activity");
        assertTrue(describe(current()), current() instanceof StartActivityForm);
    }
}
