// Stand-in for Codename One's LocationManager under its plain name (FormUtils); the work is in f.
package com.codename1.location;

public class LocationManager extends f {
}
