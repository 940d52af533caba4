// Stand-in for Codename One's Rectangle (the painter's clip; type only).
package com.codename1.s.c;

public class g {
}
