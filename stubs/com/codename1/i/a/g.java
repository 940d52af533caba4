// Stand-in for the fingerprint cn1lib's Android implementation of its native interface (see a_2).
package com.codename1.i.a;

public class g implements e {
}
