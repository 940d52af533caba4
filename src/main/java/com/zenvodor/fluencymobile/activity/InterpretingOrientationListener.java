/*
 * On each event, calls owner.t().x(150). HomeOrientationListener makes the same call after
 * swapping its grids; this listener changes nothing else.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

final class InterpretingOrientationListener implements b_2 {
    private final InterpretingScreen owner;

    private InterpretingOrientationListener(InterpretingScreen owner) {
        this.owner = owner;
    }

    public static b_2 create(InterpretingScreen owner) {
        return new InterpretingOrientationListener(owner);
    }

    @Override
    public void a(a_2 evt) {
        owner.t().x(150);
    }
}
