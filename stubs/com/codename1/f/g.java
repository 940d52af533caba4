// Stand-in for Codename One's MultiButton: line 1 is its text; a tap fires its listeners.
package com.codename1.f;

import com.codename1.s.b.b_2;

public class g extends com.codename1.s.r {
    private String line2;

    public g() {
        this("");
    }

    public g(String line1) {
        text = line1;
    }

    /** setTextLine1. */
    public void b(String t) {
        text = t;
    }

    /** getTextLine1. */
    public String b() {
        return text;
    }

    /** setTextLine2. */
    public void c(String t) {
        line2 = t;
    }

    /** getTextLine2. */
    public String d() {
        return line2;
    }

    /** addActionListener. */
    public void a(b_2 l) {
        listeners.add(l);
    }
}
