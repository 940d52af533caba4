// Stand-in for Codename One's ActionEvent: the source of an action and whether it was consumed.
package com.codename1.s.b;

public class a_2 {
    private final Object source;
    private boolean consumed;

    public a_2(Object source) {
        this.source = source;
    }

    /** getSource. */
    public Object getSource() {
        return source;
    }

    /** getComponent: the source when it is a component, else null. */
    public com.codename1.s.n f() {
        return source instanceof com.codename1.s.n ? (com.codename1.s.n) source : null;
    }

    /** consume. */
    public void g() {
        consumed = true;
    }

    /** isConsumed. */
    public boolean isConsumed() {
        return consumed;
    }
}
