// Stand-in for Codename One's SpanLabel: its text.
package com.codename1.f;

public class l extends com.codename1.s.r {
    public l(String text) {
        this.text = text;
    }

    public l(String text, String textUIID) {
        this(text);
    }

    /** setTextUIID; no effect. */
    public void b(String uiid) {
    }
}
