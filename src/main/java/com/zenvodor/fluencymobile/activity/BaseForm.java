/*
 * Base form that places centerContainer, built with the caller's layout, in the Center of the
 * form. It then adds a bottom bar of up to four menu tabs plus More, and, when offline, a title
 * with an "off" badge. Both constructors use the same order: container, bottom menu, title. The
 * bottomMenu field is shared with CloseMenuRunnable and removeBottomMenu.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

public class BaseForm extends com.codename1.s.z {
    protected final com.codename1.s.r centerContainer ;
    private String title;
    public BaseForm(final com.codename1.s.e.f layout) {
        super(new com.codename1.s.e.a_2());
          // Must be assigned before it is added at Center, since the field is final and the call
          // below uses it.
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
            // The one-argument constructor never sets title, so in that case the badged label is
            // built from a null title.
            com.codename1.s.r root = badge.a(new com.codename1.s.ai(title, "Title"), 3, 0);
            dp().w(root);
        }
    }
    protected final void addBottomMenu(){
        buildBottomMenu();
    }

    /**
     * The bar is built only when j.s.b("BottomMenu", false) returns true. Each tab starts as an
     * empty button and is replaced by buildTab() only if getMenuItems() lists that item, so a
     * missing item leaves a blank slot in the five-slot row.
     */
    private void buildBottomMenu(){
        if(com.codename1.j.s.b("BottomMenu" , false)){
            f_2 startActivityTab = new f_2();
            f_2 finishActivityTab = new f_2();
            f_2 appointmentsTab = new f_2();
            f_2 settingsTab = new f_2();
            f_2 menu5 = new f_2();
            f_2 menu6 = new f_2();
            f_2 menu7 = new f_2();
            for (MenuItem menuItem : ScheduleService.DEFAULT.getMenuItems()) {
                if(menuItem.equals(MenuItem.START_ACTIVITY)){
                    startActivityTab = MenuItem.START_ACTIVITY.buildTab();
                }
                if(menuItem.equals(MenuItem.FINISH_ACTIVITY)){
                    finishActivityTab = MenuItem.FINISH_ACTIVITY.buildTab();
                }
                if(menuItem.equals(MenuItem.APPOINTMENTS)){
                    appointmentsTab = MenuItem.APPOINTMENTS.buildTab();
                }
                if(menuItem.equals(MenuItem.SETTINGS)){
                    settingsTab = MenuItem.SETTINGS.buildTab();
                }
            }
            f_2 moreButton = new f_2("More");
            moreButton.a("Tab");
            com.codename1.s.x moreFont = com.codename1.s.x.a(64, 0, 0);
            moreButton.bi().a(moreFont);
            moreButton.bi().a(com.codename1.s.g.a_2.i());
            moreButton.bi().a(0x00FFFFFF);
            moreButton.u(2);
            com.codename1.s.y.a(moreButton, '\ue5d3', 3);
            com.codename1.s.x selectedFont = com.codename1.s.x.a(64, 0, 0);
            moreButton.bj().a(0x0000FF00);
            moreButton.bj().a(selectedFont);

            moreButton.g(BottomMenuActionListener.create(this));
            bottomMenu = com.codename1.s.e.d.a(5,  startActivityTab , finishActivityTab , appointmentsTab , settingsTab , moreButton);
            b("South", bottomMenu);
            // Runs only when this form is the one u.c().B() returns. The bar is flagged with
            // E(true), and the queued CloseMenuRunnable sets it back with E(false).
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
     * Uses bottomMenu at once, so it may be called only after buildBottomMenu has created the bar.
     */
    protected void removeBottomMenu() {
        bottomMenu.k(bottomMenu.Y() + bottomMenu.af());
        t().u(200, 255);
        bottomMenu.ar();
        N();
    }


}
