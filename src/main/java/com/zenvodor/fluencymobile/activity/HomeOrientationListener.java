package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.e.d;
import com.codename1.s.u;

/**
 * Picks the first layout when u.c().V() is true and the second otherwise, so a later change of
 * that check swaps the grid layout.
 */
final class HomeOrientationListener implements b_2 {
    private final HomeScreen owner;

    private final d first;

    private final d second;

    private HomeOrientationListener(HomeScreen owner, d first, d second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public static b_2 create(HomeScreen owner, d first, d second) {
        return new HomeOrientationListener(owner, first, second);
    }

    @Override
    public void a(a_2 evt) {
        if (u.c().V()) {
            owner.contentGrid.a(first);
        } else {
            owner.contentGrid.a(second);
        }
        // Called after each switch, as the HomeScreen constructor also does.
        owner.t().x(150);
    }
}
