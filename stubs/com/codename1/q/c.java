// Stand-in for Codename One's PushActionsProvider (MainStub only tests for it).
package com.codename1.q;

public interface c {
}
