// Stand-in for Codename One's Accordion: every header and content is a child (all shown open).
package com.codename1.f;

import com.codename1.s.ai;
import com.codename1.s.n;

public class a_2 extends com.codename1.s.r {
    /** addContent(header, body). */
    public void a(n header, n body) {
        q(header);
        q(body);
    }

    /** addContent(header, body). */
    public void a(String header, n body) {
        a(new ai(header), body);
    }
}
