// Stand-in for the connectivity cn1lib's native interface; registered by MainStub, called by nothing.
package org.b.a;

public interface b_2 {
}
