// Stand-in for the fingerprint cn1lib's native interface; registered by MainStub, called by nothing.
package com.codename1.i.a;

public interface e {
}
