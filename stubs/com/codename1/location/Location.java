// Stand-in for Codename One's Location: a latitude and longitude.
package com.codename1.location;

public class Location {
    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** getLatitude. */
    public double a() {
        return latitude;
    }

    /** getLongitude. */
    public double b() {
        return longitude;
    }
}
