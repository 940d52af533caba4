// Stand-in for Codename One's Picker: its type and value (date, time in minutes, or one of its
// strings), shown as its text. A test picks a value with the setters, then pressed() fires the
// listeners as the user's choice does.
package com.codename1.s.i;

import java.text.DateFormat;
import java.util.Date;

public class k extends com.codename1.s.f_2 {
    private int type = 1;
    private Date date = new Date();
    private int time;
    private String[] strings;
    private String selected;
    private com.codename1.k.f formatter;
    private boolean meridiem;

    public k() {
        cq();
    }

    /** setType: 1 date, 2 time, 3 date and time, 4 strings. */
    public void y(int t) {
        type = t;
        cq();
    }

    /** setDate. */
    public void a(Date d) {
        date = d;
        cq();
    }

    /** getDate. */
    public Date co() {
        return date;
    }

    /** setTime: minutes since midnight. */
    public void z(int minutes) {
        time = minutes;
        cq();
    }

    /** getTime. */
    public int cr() {
        return time;
    }

    /** setStrings. */
    public void a(String[] s) {
        strings = s;
        type = 4;
        cq();
    }

    /** setSelectedString. */
    public void b(String s) {
        selected = s;
        cq();
    }

    /** getSelectedString. */
    public String cp() {
        return selected;
    }

    /** setFormatter. */
    public void a(com.codename1.k.f f) {
        formatter = f;
        cq();
    }

    /** setShowMeridiem (g). */
    public void j(boolean b) {
        meridiem = b;
        cq();
    }

    /** setEnabled (g): whether the user may pick. */
    public void x(boolean b) {
        enabled = b;
    }

    /** updateValue: shows the value as the text ("..." when there is none). */
    protected void cq() {
        if (type == 4) {
            c(selected == null ? "..." : selected);
        } else if (type == 2) {
            int h = time / 60;
            c(meridiem ? String.format("%d:%02d %s", (h + 11) % 12 + 1, time % 60, h < 12 ? "AM" : "PM")
                    : String.format("%02d:%02d", h, time % 60));
        } else if (date == null) {
            c("...");
        } else if (formatter != null) {
            c(formatter.a(date));
        } else {
            c((type == 3 ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                    : DateFormat.getDateInstance(DateFormat.SHORT)).format(date));
        }
    }
}
