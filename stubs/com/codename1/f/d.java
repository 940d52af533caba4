// Stand-in for Codename One's InfiniteProgress: its blocking dialog is never shown, so disposing it
// changes nothing.
package com.codename1.f;

public class d extends com.codename1.s.n {
    /** showInfiniteBlocking. */
    public com.codename1.s.t c() {
        return new com.codename1.s.t();
    }
}
