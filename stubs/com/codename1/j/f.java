// Stand-in for Codename One's Cookie: only the Storage name cookies are kept under.
package com.codename1.j;

public class f {
    /** STORAGE_NAME. */
    public static final String a = "Cookies";
}
