// Stand-in for Codename One's SignatureComponent: it keeps the signature image; sign(image) is the
// user signing, which fires the action listeners as the real one does when signing is done.
package com.codename1.f;

import com.codename1.s.ac;
import com.codename1.s.b.b_2;

public class j extends com.codename1.s.r {
    private ac signature;

    /** addActionListener. */
    public void a(b_2 l) {
        listeners.add(l);
    }

    /** getSignatureImage: null until the user signs. */
    public ac m() {
        return signature;
    }

    /** The user signs: image becomes the signature and the listeners fire. */
    public void sign(ac image) {
        signature = image;
        pressed();
    }
}
