package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

/**
 * Base screen: centerContainer sits in "Center", an optional bottom bar in "South", and a badge
 * marks offline mode. Subclasses fill centerContainer.
 */
public class BaseForm extends com.codename1.s.z {
    protected final com.codename1.s.r centerContainer ;
    private String title;
    /**
     * This constructor leaves title null, and addTitle uses that value as the badge label.
     */
    public BaseForm(final com.codename1.s.e.f layout) {
        super(new com.codename1.s.e.a_2());
          centerContainer = new com.codename1.s.r(layout);
        b("Center", centerContainer);
        addBottomMenu();
        addTitle();
    }

    public BaseForm(final String title , final com.codename1.s.e.f layout) {
        super(title, new com.codename1.s.e.a_2());
        centerContainer = new com.codename1.s.r(layout);
        this.title = title;
        b("Center", centerContainer);
        addBottomMenu();
        addTitle();
    }
      /*
     * Adds an "off" badge to the title when offline.
     */
    protected  final void addTitle(){
        boolean offLine = ScheduleService.DEFAULT.isOffline();
        if(offLine) {
            com.codename1.f.c badge = com.codename1.f.c.b("off");
            com.codename1.f.c.a(6.0F);
            com.codename1.s.r root = badge.a(new com.codename1.s.ai(title, "Title"), 3, 0);
            dp().w(root);
        }
    }
    protected final void addBottomMenu(){
        buildBottomMenu();
    }

    private void buildBottomMenu(){
        // The bar is built only when the "BottomMenu" setting, read with default false, is true.
        // Slots for items the service does not list stay empty buttons.
        if(com.codename1.j.s.b("BottomMenu" , false)){
            f_2 menu1 = new f_2();
            f_2 menu2 = new f_2();
            f_2 menu3 = new f_2();
            f_2 menu4 = new f_2();
            f_2 menu5 = new f_2();
            f_2 menu6 = new f_2();
            f_2 menu7 = new f_2();
            for (MenuItem menuItem : ScheduleService.DEFAULT.getMenuItems()) {
                if(menuItem.equals(MenuItem.START_ACTIVITY)){
                    menu1 = MenuItem.START_ACTIVITY.buildTab();
                }
                if(menuItem.equals(MenuItem.FINISH_ACTIVITY)){
                    menu2 = MenuItem.FINISH_ACTIVITY.buildTab();
                }
                if(menuItem.equals(MenuItem.APPOINTMENTS)){
                    menu3 = MenuItem.APPOINTMENTS.buildTab();
                }
                if(menuItem.equals(MenuItem.SETTINGS)){
                    menu4 = MenuItem.SETTINGS.buildTab();
                }
            }
            f_2 button1 = new f_2("More");
            button1.a("Tab");
            com.codename1.s.x cp1 = com.codename1.s.x.a(64, 0, 0);
            button1.bi().a(cp1);
            button1.bi().a(com.codename1.s.g.a_2.i());
            button1.bi().a(0x00FFFFFF);
            button1.u(2);
            com.codename1.s.y.a(button1, '\ue5d3', 3);
            com.codename1.s.x cp2 = com.codename1.s.x.a(64, 0, 0);
            button1.bj().a(0x0000FF00);
            button1.bj().a(cp2);

            button1.g(BottomMenuActionListener.create(this));
            // The bar holds the four slots and then More, in this order.
            bottomMenu = com.codename1.s.e.d.a(5,  menu1 , menu2 , menu3 , menu4 , button1);
            b("South", bottomMenu);
            // When this form passes the check, E(true) is applied now, and a CloseMenuRunnable
            // that later calls E(false) is handed on.
            if(com.codename1.s.u.c().B() == this){
                bottomMenu.E(true);
                N();
                com.codename1.s.u.c().a(CloseMenuRunnable.create(this));
            }
        }

    }

    /**
     * null unless the bottom bar was built; CloseMenuRunnable and removeBottomMenu read it.
     */
    com.codename1.s.r bottomMenu;

    /**
     * Needs bottomMenu to be non-null, so it works only on forms built with the BottomMenu setting
     * on.
     */
    protected void removeBottomMenu() {
        bottomMenu.k(bottomMenu.Y() + bottomMenu.af());
        t().u(200, 255);
        bottomMenu.ar();
        N();
    }


}
