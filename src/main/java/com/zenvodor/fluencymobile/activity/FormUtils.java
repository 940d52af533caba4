/*
 * Helpers shared by the app's forms. They add toolbar commands for picking a date range and for
 * logging out, fill a menu from the schedule service, build a star rating widget and open a maps
 * app. They also turn minute counts and minutes since midnight into display text. The toolbar
 * helpers only register lambdas, which run later when the user acts. The date range command keeps
 * the last choice on the form under the keys startDate and endDate, and the formatters read no
 * state at all.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Calendar;
import java.util.Date;

public class FormUtils {
    /**
     * Gets the two dates read back from the pickers; it is called only when the service is not
     * offline.
     */
    public interface DateRangeCallback {
        void onRangeSelected(Date from, Date to);
    }
    
    /**
     * Passes four style objects of the same component through applyBaseStyle, so each of them gets
     * identical settings.
     */
    public static void styleComponents(com.codename1.s.n cmp) {
        applyBaseStyle(cmp.bi());
        applyBaseStyle(cmp.bj());
        applyBaseStyle(cmp.bh());
        applyBaseStyle(cmp.bk());
    }

    public static void applyBaseStyle(com.codename1.s.g.g s) {
        // Only the low eight bits of s.q() are passed on, and s.c() is carried over from the same
        // style, so the new value is built from s's current state.
        s.a(com.codename1.s.g.e.s().a(true).c(s.c()).d(s.q() & 0xff));
        s.a(new byte[]{2});
        s.k(1);
        s.l(1);
    }
    
    /**
     * Adds a toolbar command to the form that lets the user pick a date range,
     * stores it on the form and passes it to the callback.
     * 
     * @param f the form
     * @param callback code to execute with the selected range
     */
    public static void addDateRangeButton(com.codename1.s.z f, DateRangeCallback callback) {
        // The range is stored on the form as startDate and endDate, so reopening shows the last
        // choice. With no stored start, the default runs from now to now plus getScheduleDays()
        // days. For example, 7 gives 7*24*60*60000 = 604,800,000 ms.
        f.dp().a("", '\ue916', 6, (com.codename1.s.b.a_2 e) -> {
            // Null on the first open of this form, because nothing has been stored under startDate
            // yet.
            Date startDate = (Date)f.e("startDate");
            Date endDate;
            // Only startDate is checked. A stored start with no endDate leaves endDate null.
            if(startDate != null) {
                endDate = (Date)f.e("endDate");
            } else {
                startDate = new Date();
                endDate = new Date(System.currentTimeMillis() + ScheduleService.DEFAULT.getScheduleDays() * 24 * 60 * 60000);
            }
            // Both pickers show dates in this pattern: full month name, two-digit day, four-digit
            // year.
            com.codename1.k.f fmt = new com.codename1.k.f("MMMM dd, yyyy");
            com.codename1.s.u.c().D();
            com.codename1.s.u.c().E();
            com.codename1.s.t dialog = new com.codename1.s.t("Date Range");
            f_2 from = new f_2("  From  ");
            from.a("ServiceLabel");
            f_2 to = new f_2("  To  ");
            to.a("ServiceLabel");
            dialog.d(new com.codename1.s.m(""));
            dialog.a(com.codename1.s.e.b_2.a());
            dialog.M(true);
            dialog.q(from);
            com.codename1.s.i.k fromDate = new com.codename1.s.i.k();
            fromDate.a("TextField1");
            fromDate.a(startDate);
            fromDate.a(fmt);
            dialog.q(fromDate);
            dialog.q(to);
            com.codename1.s.i.k toDate = new com.codename1.s.i.k();
            toDate.a("TextField1");
            toDate.a(endDate);
            toDate.a(fmt);
            dialog.q(toDate);
            f_2 update = new f_2(new com.codename1.s.m("  Update Results  "));
            styleComponents(update);
            dialog.q(update);
            dialog.N();
            // The dialog is built before this check, but when offline it is never shown, and the
            // stored range and callback are left untouched.
            if (ScheduleService.DEFAULT.isOffline()) {
                com.codename1.f.m.a("No Connectivity: Date Range is not accessible ", 4000);
            } else {
                dialog.w(e.f());

                // Reading the pickers, storing on the form and calling back happen in this order,
                // so the next open starts from exactly what the callback received.
                startDate = fromDate.co();
                endDate = toDate.co();
                f.a("startDate", startDate);
                f.a("endDate", endDate);
                callback.onRangeSelected(startDate, endDate);
            }
        
        });
    }    
    
    /**
     * Runs onResume and then clearCache on the schedule service, then moves to a new LoginForm;
     * the Sign Out button in buildMenu does the same steps without onResume.
     */
    public static void addLogoutButton(com.codename1.s.z f) {
        f.dp().a("", '\ue897', 6.5f, (com.codename1.s.b.a_2 e) -> {
            ScheduleService.DEFAULT.onResume();
            ScheduleService.DEFAULT.clearCache();
            new LoginForm().cn();
        });
    }    

    public static void buildMenu(com.codename1.s.z current) {
        // When offline, the lambda places the clock icon at the form's ad() less the icon's a(),
        // and the form's af() less its b(), recomputed on each call.
        if (ScheduleService.DEFAULT.isOffline()) {
            com.codename1.s.y off = com.codename1.s.y.a('\ue1da', "Clock", 4.0f);
            current.a((com.codename1.s.aa g, com.codename1.s.c.g r) -> {
                g.a(off, current.ad() - off.a(), current.af() - off.b());
            });
        }
        // Every form built here gets both the toolbar logout command and the Sign Out entry.
        addLogoutButton(current);
        com.codename1.s.bd toolbar = current.dp();
        com.codename1.f.i logo = new com.codename1.f.i(ScheduleService.DEFAULT.getIcon());
        logo.a("CompanyLogo");

        f_2 signout = new f_2("Sign Out");
        signout.a("SignoutButton");
        com.codename1.s.y.a(signout, '\ue897', 4.0f);
        FormUtils.styleComponents(signout);

        toolbar.x(logo);
        signout.g((com.codename1.s.b.a_2 e) -> {
            ScheduleService.DEFAULT.clearCache();
            new LoginForm().cn();
        });
        // Menu items go between the logo and Sign Out, in the order getMenuItems returns them.
        for (MenuItem mi : ScheduleService.DEFAULT.getMenuItems()) {
            mi.addTo(toolbar);
        }
        toolbar.x(signout);

    }

    /**
     * Uses the default time zone, so the result is local midnight of d's day. A new Calendar is
     * used, so d itself is not changed.
     */
    public static Date truncateToDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
    
    public static String formatDuration(int dur) {
        // dur is a minute count; minutes below ten get a leading zero, so 125 gives "2 Hrs : 05
        // Mins" and 60 gives "1 Hrs : 00 Mins".
        int remainder = (dur % 60);
        if (remainder < 10) {
            return (dur / 60) + " Hrs : 0" + remainder + " Mins";
        }

        return (dur / 60) + " Hrs : " + remainder + " Mins";
    }

    public static String formatHoursMinutes(int dur) {
        int remainder = (dur % 60);
        // Whole hours drop the minutes part, and only exactly 60 gets the singular form. So 60
        // gives "1 Hr", 120 gives "2 Hrs", 0 gives "0 Hrs" and 90 gives "1 Hrs : 30 Mins".
        if (remainder == 0) {
            if (dur == 60) {
                return "1 Hr";
            }
            return (dur / 60) + " Hrs";
        }
        if (remainder < 10) {
            return (dur / 60) + " Hrs : 0" + remainder + " Mins";
        }
        return (dur / 60) + " Hrs : " + remainder + " Mins";
    }
    
    public static String trimOrEmpty(String s) {
        if(s != null) {
            return s.trim();
        }
        return "";
    }

    public static String formatTimeOfDay(int timeOfDay) {
        // timeOfDay is minutes since midnight. The hour is always padded to two digits, so 0 gives
        // "12:00 AM", 750 gives "12:30 PM" and 810 gives "01:30 PM".
        if (timeOfDay < 0) {
            return "-";
        }
        int hour = timeOfDay / 60;
        int minute = timeOfDay % 60;
        String twelveHr = " AM";

        if (hour > 12) {
            hour = hour - 12;
            twelveHr = " PM";
        }

        // Catches the noon hour, which the branch above skips because it tests hour > 12.
        if (hour == 12) {
            twelveHr = " PM";
        }

        if (hour == 0) {
            hour = 12;
        }

        if (hour < 10) {
            if (minute > 9) {
                return "0" + hour + ":" + minute + twelveHr;
            }
            return "0" + hour + ":0" + minute + twelveHr;
        }

        if (minute > 9) {
            return hour + ":" + minute + twelveHr;
        }
        return hour + ":0" + minute + twelveHr;
    }

    public static int toInt(Object o) {
        // Doubles are truncated toward zero, so 2.9 gives 2. Any other type is cast to Long, so an
        // Integer throws ClassCastException and null throws NullPointerException.
        if (o instanceof Double) {
            return ((Double) o).intValue();
        }
        return ((Long) o).intValue();
    }

    public static com.codename1.s.aw createRatingWidget() {
        com.codename1.s.aw rating = new com.codename1.s.aw();
        rating.g(true);
        rating.A(0);
        rating.z(10);

        com.codename1.s.x starFont = com.codename1.s.x.c(
                "native:MainBold", "native:MainBold").a(
                        com.codename1.s.u.c().a(8, true), 0);
        com.codename1.s.g.g starStyle = new com.codename1.s.g.g(0xffff33, 0, starFont, (byte) 0);
        com.codename1.s.ac starRatingEmpty = com.codename1.s.y.a('\ue838', starStyle)
                .n();
        // starStyle is changed only after the empty star is built, so the two images differ only
        // by these two settings.
        starStyle.g(100);
        starStyle.e(0);
        // Both star images use the same glyph, so the full and empty stars differ only by the two
        // style changes above.
        com.codename1.s.ac starRatingFull = com.codename1.s.y.a('\ue838', starStyle)
                .n();
                
        // v() and u() get the full star, while t() and p() get the empty one.
        styleCell(rating.v(), starRatingFull);
        styleCell(rating.u(), starRatingFull);
        styleCell(rating.t(), starRatingEmpty);
        styleCell(rating.p(), starRatingEmpty);

        // The size is five empty-star widths wide and one star tall.
        rating.a(new com.codename1.s.c.a_2(starRatingEmpty.a() * 5, starRatingEmpty.b()));
        return rating;
    }

    private static void styleCell(com.codename1.s.g.g cell, com.codename1.s.ac img) {
        // Every cell style gets the same settings, and only the image passed in differs.
        cell.a((byte)2);
        cell.a(com.codename1.s.g.a_2.g());
        cell.a(img);
        cell.h(0);
    }
    
    /**
     * Shows the proper map
     * @return true if the user picked a maps application from the chooser
     */
    public static boolean openMaps(String location) {
        // With no location the query is an encoded empty string. Otherwise commas become spaces,
        // and driving mode, zoom 16 and the traffic view are appended.
        String googleMaps = "comgooglemaps://?q=" + com.codename1.j.u.a("");
        if (location != null) {
            googleMaps = "comgooglemaps://?q=" + com.codename1.j.u.a(location.replace(',', ' ')) + "&" + "directionsmode=driving&zoom=16&views=traffic";
        }
        // A null result counts the same as false and leads straight to the default maps path.
        Boolean res = com.codename1.s.u.c().b(googleMaps);
        if (res != null && res) {
            com.codename1.s.m appleMaps = new com.codename1.s.m("Use Apple Maps");
            com.codename1.s.m googleMapsMenu = new com.codename1.s.m("Use Google Maps");
            com.codename1.s.m cancel = new com.codename1.s.m("Cancel");

            com.codename1.s.o cnt = com.codename1.s.o.d(
                        new f_2(appleMaps), new f_2(googleMapsMenu));

            // A one-element array, so the anonymous dialog below can set the flag from its w(x, y)
            // override, which cannot assign a local boolean.
            boolean[] eaten = new boolean[1];
            com.codename1.s.t dlg = new com.codename1.s.t(com.codename1.s.e.b_2.a()) {

                @Override
                protected void w(int x, int y) {
                    eaten[0] = true;
                    cp();
                }
            };
            dlg.c("Container");
            dlg.q(cnt).q(com.codename1.s.o.d(new com.codename1.s.n[]{new f_2(cancel)}));

            // When eaten is set, openMaps calls itself again with the same location and returns
            // false, whatever the inner call returns. Cancel or any other result falls through to
            // return false.
            com.codename1.s.m selected = dlg.c("South", true);
            if (selected == googleMapsMenu) {
                if (eaten[0]) {
                    openMaps(location);
                    return false;
                } else {
                    com.codename1.s.u.c().c(googleMaps);
                }
                return true;
            } else if (selected == appleMaps) {
                if (eaten[0]) {
                    openMaps(location);
                    return false;
                } else if (location == null) {
                    com.codename1.location.Location l = com.codename1.location.LocationManager.getLocationManager().getLastKnownLocation();
                    if (l != null) {
                        com.codename1.s.u.c().a(l.a(), l.b());
                    }
                } else {
                    com.codename1.s.u.c().e(location.replace(',', ' '));
                }
                return true;
            }
        } else {
            // The path where the first check fails uses the same fallback, but always returns
            // false.
            if (location == null) {
                com.codename1.location.Location l = com.codename1.location.LocationManager.getLocationManager().getLastKnownLocation();
                if (l != null) {
                    com.codename1.s.u.c().a(l.a(), l.b());
                }
            } else {
                com.codename1.s.u.c().e(location.replace(',', ' '));
            }
        }
        return false;
    }


}
