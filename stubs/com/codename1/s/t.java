// Stand-in for Codename One's Dialog. A modeless show makes it current and dispose goes back to the
// form shown before. A modal show returns at once: it first runs the answer a test queued (the
// user's press, see queueAnswer/queueAction), else it returns as if the user dismissed it.
package com.codename1.s;

import java.util.ArrayDeque;
import java.util.function.Consumer;

public class t extends z {
    private static final ArrayDeque<Consumer<t>> answers = new ArrayDeque<>();
    /** Title and message of the last modal dialog shown (the message is null if it had none). */
    public static String lastTitle, lastText;
    private z previous;
    private String message;
    m pressedCommand;

    public t() {
        this("", new com.codename1.s.e.c());
    }

    public t(String title) {
        this(title, new com.codename1.s.e.c());
    }

    public t(com.codename1.s.e.f layout) {
        this("", layout);
    }

    public t(String title, com.codename1.s.e.f layout) {
        super(title, layout);
    }

    /** The next modal dialog the user sees gets this press: its button (or command) with that text. */
    public static void queueAnswer(String buttonText) {
        answers.add(d -> {
            n b = d.find(buttonText);
            if (b == null) {
                throw new IllegalStateException("No button '" + buttonText + "' in dialog " + d.u());
            }
            b.pressed();
        });
    }

    /** The next modal dialog the user sees is handed to action (e.g. to pick values in it). */
    public static void queueAction(Consumer<t> action) {
        answers.add(action);
    }

    /** show(title, text, okText, cancelText): true when the user pressed ok. */
    public static boolean a(String title, String text, String ok, String cancel) {
        m okCommand = ok == null ? null : new m(ok);
        m cancelCommand = cancel == null ? null : new m(cancel);
        t d = build(title, new ai(text), okCommand, cancelCommand);
        d.message = text;
        return okCommand != null && d.modal() == okCommand;
    }

    /** show(title, body, commands): the command pressed, or null. */
    public static m a(String title, n body, m... commands) {
        t d = build(title, body, commands);
        d.message = body.getText();
        return d.modal();
    }

    private static t build(String title, n body, m... commands) {
        t d = new t(title);
        d.q(body);
        for (m c : commands) {
            if (c != null) {
                d.q(new f_2(c));
            }
        }
        return d;
    }

    /** setDefaultBlurBackgroundRadius; no effect. */
    public static void c(float radius) {
    }

    /** The modal show: runs the queued answer and returns the command pressed, or null. */
    m modal() {
        co();
        lastTitle = u();
        lastText = message;
        pressedCommand = null;
        Consumer<t> answer = answers.poll();
        if (answer != null) {
            answer.accept(this);
        }
        cp();
        return pressedCommand;
    }

    /** showModeless. */
    public void co() {
        u d = u.c();
        if (d.current != this) {
            previous = d.current;
        }
        cn();
    }

    /** dispose: back to the form shown before, if this dialog is still the current one. */
    public void cp() {
        u d = u.c();
        if (d.current == this) {
            d.current = previous;
        }
    }

    /** showPopupDialog(component): modal. */
    public m w(n cmp) {
        return modal();
    }

    /** showPacked(position, modal). */
    public m c(String position, boolean modal) {
        if (modal) {
            return modal();
        }
        co();
        return null;
    }

    /**
     * A Form member taking a component (g: setFocused). Not add: the one caller adds the same
     * container with b("Center", cmp) right after, which an add before it would refuse.
     */
    public void b(n cmp) {
    }

    /** setDialogUIID; no effect. */
    public void c(String uiid) {
    }

    /** setTimeout; a dialog shown modal here returns at once anyway. */
    public void a(long ms) {
    }

    /** setBackCommand; no effect. */
    public void d(m cmd) {
    }

    /** setDisposeWhenPointerOutOfBounds; no effect. */
    public void M(boolean b) {
    }

    /** setTransitionInAnimator; no effect. */
    public void a(com.codename1.s.a.d tr) {
    }

    /** setTransitionOutAnimator; no effect. */
    public void b(com.codename1.s.a.d tr) {
    }

    /** A pointer event outside the dialog (g); never sent here. */
    protected void w(int x, int y) {
    }
}
