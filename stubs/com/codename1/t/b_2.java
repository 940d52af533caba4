// Stand-in for Codename One's Base64: java.util.Base64, encoded without line breaks.
package com.codename1.t;

public class b_2 {
    /** encode. */
    public static String b(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** decode: line breaks and other whitespace are skipped. */
    public static byte[] a(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
