// Stand-in for Codename One's ScaleImageLabel: a label showing its image.
package com.codename1.f;

import com.codename1.s.ac;

public class i extends com.codename1.s.ai {
    public i(ac image) {
        super(image);
    }

    /** setIcon. */
    public void a(ac image) {
        icon = image;
    }

    /** setBackgroundType; no effect. */
    public void a(byte type) {
    }
}
