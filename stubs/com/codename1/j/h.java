// Stand-in for Codename One's Externalizable: an object Util.writeObject writes by its registered id.
package com.codename1.j;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface h {
    /** getVersion. */
    int h();

    /** externalize. */
    void a(DataOutputStream out) throws IOException;

    /** internalize. */
    void a(int version, DataInputStream in) throws IOException;

    /** getObjectId: the name the type is registered under with Util.register. */
    String i();
}
