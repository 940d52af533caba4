package com.zenvodor.fluencymobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.codename1.s.n;
import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.MultiButtonRow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the appointment tests share: opening a row, the day headers, the network, starting an activity. */
public abstract class AppointmentsTestBase extends AppTestBase {
    private NetworkInfo network;

    /** Taps the row of the appointment with that number in the list on screen. */
    protected void open(String number) {
        n row = find(number);
        while (!(row instanceof MultiButtonRow)) {
            row = row.as();
        }
        row.pressed();
    }

    /** Types into the field with that hint and presses Done. */
    protected void enter(String field, String value) {
        type(field, value);
        find(field).pressed();
    }

    /** Today plus days, at this time of day. */
    protected static Date date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /** The day header of today plus days, as the lists show it. */
    protected static String day(int days) {
        return new SimpleDateFormat("EEEE, MMMM dd, yyyy").format(date(days));
    }

    /** Takes the device's network away, or gives it back. */
    protected void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /**
     * On StartActivityForm opened for A-102 (tomorrow), starts a Driving activity now; the app asks
     * first, since that is more than 2 hours before the appointment.
     */
    protected void startDriving() {
        pickType("Driving");
        t.queueAnswer("Continue");
        press("Start Activity");
    }
}
