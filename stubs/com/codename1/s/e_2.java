// Stand-in for Codename One's BrowserComponent: it keeps the URL it is given and shows nothing.
package com.codename1.s;

public class e_2 extends r {
    private String url;

    /** setURL. */
    public void c(String u) {
        url = u;
    }

    public String getURL() {
        return url;
    }
}
