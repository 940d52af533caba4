// Stand-in for Codename One's PushCallback (MainStub only tests for it).
package com.codename1.q;

public interface d {
}
