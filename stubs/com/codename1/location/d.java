// Stand-in for Codename One's Location under its obfuscated name (ServerImpl); the work is in Location.
package com.codename1.location;

public class d extends Location {
    public d(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
