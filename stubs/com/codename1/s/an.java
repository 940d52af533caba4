// Stand-in for Codename One's Painter (the code only hands a lambda to Form.setGlassPane, so it
// never names this type).
package com.codename1.s;

public interface an {
    /** paint. */
    void a(aa g, com.codename1.s.c.g rect);
}
