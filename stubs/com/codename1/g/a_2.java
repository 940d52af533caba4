// Stand-in for the encrypted-storage cn1lib (EncryptedStorage): storage stays plain here.
package com.codename1.g;

public class a_2 {
    /** install(key): nothing is encrypted. */
    public static void c(String key) {
    }
}
