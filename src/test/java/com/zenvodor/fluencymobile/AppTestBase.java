package com.zenvodor.fluencymobile;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import appserver.AppServer;

import com.codename1.s.n;
import com.codename1.s.r;
import com.codename1.s.u;
import com.codename1.s.z;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server and the app as Android starts it (the launcher intent of the
 * manifest), lets the splash pass, and acts on the screen as the user does. Every test class runs
 * in its own JVM (surefire reuseForks=false), since the app keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;
    protected ActivityController<MainStub> controller;

    @Before
    public void startApp() {
        server = AppServer.start();
        server.pointAppAtThis();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocation(51.5072, -0.1276);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainStub.class, launch).setup();
        idle(splashMs());
    }

    /** How long the splash is let run before the test starts (AboutForm shows for 300 ms). */
    protected long splashMs() {
        return 1000;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets Android's main Looper run for ms of its clock (timers, posted work). */
    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The device's position, as its GPS reports it. */
    protected void setLocation(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    protected z current() {
        return u.c().B();
    }

    /** The component on the current form with that text, hint or name. */
    protected n find(String text) {
        n c = current().find(text);
        assertNotNull("no \"" + text + "\" on " + describe(current()), c);
        return c;
    }

    protected void press(String text) {
        find(text).pressed();
    }

    /** Types into the field with that hint (or text, or name). */
    protected void type(String field, String value) {
        n c = find(field);
        if (c instanceof com.codename1.s.ba) {
            ((com.codename1.s.ba) c).c(value);
        } else {
            throw new AssertionError(field + " is no text field");
        }
    }

    /** The first component of that type on the current form, depth first. */
    protected <T extends n> T first(Class<T> type) {
        n c = first(current(), type::isInstance);
        assertNotNull("no " + type.getSimpleName() + " on " + describe(current()), c);
        return type.cast(c);
    }

    /** The first component with that UIID on the current form, depth first. */
    protected n byUiid(String uiid) {
        n c = first(current(), x -> uiid.equals(x.getUIID()));
        assertNotNull("no " + uiid + " on " + describe(current()), c);
        return c;
    }

    private static n first(r container, Predicate<n> test) {
        for (n c : container) {
            n found = test.test(c) ? c : c instanceof r ? first((r) c, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The pickers in a container, depth first. */
    protected static List<com.codename1.s.i.k> pickers(r container) {
        List<com.codename1.s.i.k> out = new ArrayList<>();
        for (n c : container) {
            if (c instanceof com.codename1.s.i.k) {
                out.add((com.codename1.s.i.k) c);
            } else if (c instanceof r) {
                out.addAll(pickers((r) c));
            }
        }
        return out;
    }

    /** On the Start Activity form: the activity type picked. */
    protected void pickType(String type) {
        com.codename1.s.i.k types = (com.codename1.s.i.k) find("Tap to Select Activity...");
        types.b(type);
        types.pressed();
    }

    /** From Home: turns on Settings' Bottom Menu. */
    protected void bottomMenuOn() {
        press("Settings");
        find("Bottom Menu").as().h(1).pressed();
    }

    /** Fills the log on form and presses Log On. */
    protected void logOn(String application, String user, String password) {
        type("Application Name", application);
        type("Username", user);
        type("Password", password);
        press("Log On");
    }

    /**
     * The first log on of anna to demo, as a user does it: the Disclaimer accepted with the box
     * ticked, then the location consent accepted; the app then shows its first screen.
     */
    protected void logOnFirstTime() {
        logOn("demo", "anna", "anna123");
        first(com.codename1.s.k_2.class).pressed();
        press("Accept");
        press("Accept");
        idle(200);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Title and texts of a form's components, depth first. */
    public static String describe(z form) {
        StringBuilder out = new StringBuilder("[" + form.u() + "]");
        describe(form, out);
        return out.toString();
    }

    private static void describe(r container, StringBuilder out) {
        for (n c : container) {
            String text = c.getText() == null ? "" : c.getText().trim();
            if (c instanceof com.codename1.s.ba && ((com.codename1.s.ba) c).getHint() != null) {
                text = ((com.codename1.s.ba) c).getHint().trim() + ": " + text;
            }
            if (!text.isEmpty()) {
                out.append(" | ").append(text);
            }
            if (c instanceof r) {
                describe((r) c, out);
            }
        }
    }
}
