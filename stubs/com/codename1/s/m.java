// Stand-in for Codename One's Command: a name, an icon and the listener it runs.
package com.codename1.s;

import com.codename1.s.b.b_2;

public class m {
    final String name;
    char icon;
    b_2 listener;

    public m(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
