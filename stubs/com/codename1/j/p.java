// Stand-in for Codename One's NetworkEvent: the request that failed and its error.
package com.codename1.j;

public class p extends com.codename1.s.b.a_2 {
    private final Exception error;

    public p(e request, Exception error) {
        super(request);
        this.error = error;
    }

    /** getError: null when the server answered with an error code. */
    public Exception b() {
        return error;
    }
}
