// Stand-in for that cn1lib's implementation of its native interface; MainStub only registers it.
package b.a.a.a;

public class c implements a_2 {
}
