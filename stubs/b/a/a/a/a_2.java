// Stand-in for an unidentified cn1lib's native interface; MainStub only registers it.
package b.a.a.a;

public interface a_2 {
}
