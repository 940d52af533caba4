// Stand-in for Codename One's SpanButton: its text; a tap fires its listeners.
package com.codename1.f;

import com.codename1.s.b.b_2;

public class k extends com.codename1.s.r {
    public k(String text) {
        this.text = text;
    }

    /** addActionListener. */
    public void a(b_2 l) {
        listeners.add(l);
    }

    /** getText. */
    public String m() {
        return text;
    }
}
