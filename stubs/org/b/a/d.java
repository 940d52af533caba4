// Stand-in for the connectivity cn1lib's Android implementation of its native interface (see a_2).
package org.b.a;

public class d implements b_2 {
}
