// Stand-in for Codename One's OnOffSwitch: a tap flips its value, then its listeners fire.
package com.codename1.f;

import com.codename1.s.b.b_2;

public class h extends com.codename1.s.r {
    private boolean value;

    /** setValue. */
    public void b(boolean v) {
        value = v;
    }

    /** isValue. */
    public boolean i() {
        return value;
    }

    /** addActionListener. */
    public void a(b_2 l) {
        listeners.add(l);
    }

    @Override
    public void pressed() {
        if (isEnabled()) {
            value = !value;
        }
        super.pressed();
    }
}
