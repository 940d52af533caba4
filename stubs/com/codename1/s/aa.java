// Stand-in for Codename One's Graphics: drawing an image onto another hands it the drawn image's
// encoded bytes; nothing else is painted.
package com.codename1.s;

public class aa {
    private final ac target;

    aa(ac target) {
        this.target = target;
    }

    /** setAntiAliased; no effect. */
    public void a(boolean b) {
    }

    /** drawImage. */
    public void a(ac img, int x, int y) {
        target.data = img.data;
    }
}
