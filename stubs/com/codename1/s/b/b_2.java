// Stand-in for Codename One's ActionListener.
package com.codename1.s.b;

public interface b_2<T extends a_2> {
    /** actionPerformed. */
    void a(T evt);
}
