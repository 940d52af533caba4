// Stand-in for Codename One's AutoCompleteTextField: a text field with its suggestion list.
package com.codename1.s;

public class c_2 extends bb {
    private final com.codename1.s.f.b_2 model;

    public c_2(com.codename1.s.f.b_2 model) {
        super("", "", 0, 0);
        this.model = model;
    }
}
