package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.codename1.s.k_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Captures every value onSubmitPressed needs, so the handler runs later with the state that
 * existed when the binding was created.
 */
final class InterpretingSubmitListener implements com.codename1.s.b.b_2 {
    private final InterpretingScreen owner;
    private final com.codename1.s.bb first;
    private final com.codename1.s.bb second;
    private final com.codename1.s.bb third;
    private final com.codename1.s.bb fourth;
    private final boolean firstFlag;
    private final com.codename1.f.j payloadField;
    private final boolean secondFlag;
    private final boolean thirdFlag;
    private final boolean fourthFlag;
    private final boolean fifthFlag;
    private final k_2 choices;
    private final boolean sixthFlag;
    private final Activity model;
    private final com.codename1.s.bb fifth;
    private final com.codename1.s.aw target;
    private final boolean seventhFlag;
    private final f_2 handler;
    private final Activity sixth;
    private final Activity seventh;

    private InterpretingSubmitListener(InterpretingScreen owner, com.codename1.s.bb first, com.codename1.s.bb second, com.codename1.s.bb third, com.codename1.s.bb fourth, boolean firstFlag, com.codename1.f.j payloadField, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, k_2 choices, boolean sixthFlag, Activity model, com.codename1.s.bb fifth, com.codename1.s.aw target, boolean seventhFlag, f_2 handler, Activity sixth, Activity seventh) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstFlag = firstFlag;
        this.payloadField = payloadField;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.choices = choices;
        this.sixthFlag = sixthFlag;
        this.model = model;
        this.fifth = fifth;
        this.target = target;
        this.seventhFlag = seventhFlag;
        this.handler = handler;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Arguments pass through in this exact order to onSubmitPressed. Five bb, seven boolean
     * and three Activity parameters share types, so a swapped pair still compiles but binds the
     * wrong value.
     */
    public static com.codename1.s.b.b_2 create(InterpretingScreen owner, com.codename1.s.bb first, com.codename1.s.bb second, com.codename1.s.bb third, com.codename1.s.bb fourth, boolean firstFlag, com.codename1.f.j payloadField, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, k_2 choices, boolean sixthFlag, Activity model, com.codename1.s.bb fifth, com.codename1.s.aw target, boolean seventhFlag, f_2 handler, Activity sixth, Activity seventh) {
        return new InterpretingSubmitListener(owner, first, second, third, fourth, firstFlag, payloadField, secondFlag, thirdFlag, fourthFlag, fifthFlag, choices, sixthFlag, model, fifth, target, seventhFlag, handler, sixth, seventh);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        // The event goes last. Every other argument is the captured field, in constructor order.
        InterpretingScreen.onSubmitPressed(owner, first, second, third, fourth, firstFlag, payloadField, secondFlag, thirdFlag, fourthFlag, fifthFlag, choices, sixthFlag, model, fifth, target, seventhFlag, handler, sixth, seventh, evt);
    }
}
