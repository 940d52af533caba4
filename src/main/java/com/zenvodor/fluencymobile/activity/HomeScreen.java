/*
 * Builds the Home form by placing contentGrid in the center container and filling it with one
 * component per ScheduleService menu item, skipping the item keyed "Profile". contentGrid starts
 * on portraitGrid and switches to landscapeGrid when u.c().W() is true or u.c().V() is false.
 * HomeOrientationListener receives both layouts so it can swap them later.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.e.a_2;
import com.codename1.s.e.d;
import com.codename1.s.r;
import com.codename1.s.u;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

public class HomeScreen extends BaseForm {

    r contentGrid = new r(new d(3, 2));

    public HomeScreen() {
        super("Home", new a_2());
        b("Home");
        d portraitGrid = new d(3, 2);
        d landscapeGrid = new d(2, 3);
        contentGrid.a(portraitGrid);

        centerContainer.G(true);
        centerContainer.k(true);
        if (u.c().W()) {
            contentGrid.a(landscapeGrid);
            contentGrid.N();
        }

        if (!u.c().V()) {
            contentGrid.a(landscapeGrid);
            contentGrid.N();
        }

        k(HomeOrientationListener.create(this, portraitGrid, landscapeGrid));

        centerContainer.b("Center", contentGrid);
        dp();
        FormUtils.buildMenu(this);
        // Items are added in the order getMenuItems returns them. A null key is not skipped,
        // because equals is called on the "Profile" literal.
        for (MenuItem mi : ScheduleService.DEFAULT.getMenuItems()) {
            if (!"Profile".equals(mi.getKey())) {
                contentGrid.q(mi.buildMenuItem());

            }
        }
        t().x(150);
    }
}
