// Stand-in for Codename One's SwipeableContainer: pressed() is the user swiping it open, which
// fires its swipe-open listeners. Its components are its children.
package com.codename1.s;

import com.codename1.s.b.b_2;

public class ay extends r {
    public ay(n bottomLeft, n bottomRight, n top) {
        for (n c : new n[]{top, bottomLeft, bottomRight}) {
            if (c != null) {
                q(c);
            }
        }
    }

    /** addSwipeOpenListener. */
    public void e(b_2 l) {
        listeners.add(l);
    }
}
