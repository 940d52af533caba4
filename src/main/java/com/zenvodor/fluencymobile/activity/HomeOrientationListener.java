package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.e.d;
import com.codename1.s.u;

/**
 * Picks the portrait grid when u.c().V() is true and the landscape grid otherwise, so a later
 * change of that check swaps the grid layout.
 */
final class HomeOrientationListener implements b_2 {
    private final HomeScreen owner;

    private final d portraitGrid;

    private final d landscapeGrid;

    private HomeOrientationListener(HomeScreen owner, d portraitGrid, d landscapeGrid) {
        this.owner = owner;
        this.portraitGrid = portraitGrid;
        this.landscapeGrid = landscapeGrid;
    }

    public static b_2 create(HomeScreen owner, d portraitGrid, d landscapeGrid) {
        return new HomeOrientationListener(owner, portraitGrid, landscapeGrid);
    }

    @Override
    public void a(a_2 evt) {
        if (u.c().V()) {
            owner.contentGrid.a(portraitGrid);
        } else {
            owner.contentGrid.a(landscapeGrid);
        }
        // Called after each switch, as the HomeScreen constructor also does.
        owner.t().x(150);
    }
}
