// Stand-in for Codename One's FloatingActionButton: the badge's text is its text.
package com.codename1.f;

import com.codename1.s.n;
import com.codename1.s.r;

public class c extends com.codename1.s.f_2 {
    c(String text) {
        super(text);
    }

    /** createBadge. */
    public static c b(String text) {
        return new c(text);
    }

    /** setIconDefaultSize; no effect. */
    public static void a(float size) {
    }

    /** bindFabToContainer(cmp, orientation, align): a container holding the component and this. */
    public r a(n cmp, int orientation, int align) {
        return new r().q(cmp).q(this);
    }
}
