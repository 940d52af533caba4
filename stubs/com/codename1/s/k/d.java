// Stand-in for Codename One's Resources (type only; no theme file is read).
package com.codename1.s.k;

public class d {
}
