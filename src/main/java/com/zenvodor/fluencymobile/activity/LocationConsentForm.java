/*
 * Builds the whole location consent screen in its constructor. An icon, a title and a disclosure
 * text are stacked in one container in the centre; the text is split across labels and two links.
 * Exit and Accept sit together in a row at the bottom. The links open policy pages through
 * OpenLocationPolicyListener and OpenLocationHistoryListener, which keep this form so their close
 * buttons can come back to it. Accept hands off to AcceptLocationListener and Exit to
 * ExitListener. Any exception while building is logged and swallowed, so the form can come back
 * holding only the parts added before the failure.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;

/**
 * Location Consent Form - Contains a UI for Location Consent
 */
public class LocationConsentForm extends com.codename1.s.z {
    private com.codename1.f.i logo;
    
    public LocationConsentForm(String pageName) {
        super(pageName, new com.codename1.s.e.a_2());
         com.codename1.j.n.a("Track sssLocation");
         try {
        // Holds the icon, title, message and link pieces in the order they are added below. It is
        // then placed in the "Center" area of the form.
        com.codename1.s.r cnt = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        cnt.G(true);

        com.codename1.s.ba lblTitle = new com.codename1.s.ba(" Use your location. ");
        // The message ends mid-sentence with "For example, ". The sentence goes on through the
        // settings link, message2, the history link and message3, which are added right after it.
        com.codename1.s.ba lblMessage = new com.codename1.s.ba("The Wayfarer Mobile App collects your location data which helps us deliver mapping services useful to help you arrive to your assignments. The App collects this data even when it is closed and not in use.  We do not use any location data for advertising nor marketing purposes. \n\nYour location can be determined with varying degrees of accuracy by:\n" +
"\u00B7 GPS\n" +
"\u00B7 IP address\n" +
"\u00B7 Sensor data from your device\n" +
"\u00B7 Information about things near your device, such as Wi-Fi access points, cell towers, and Bluetooth-enabled devices\n\nThe types of location data we collect depend in part on your device and account settings. For example, ");
        com.codename1.s.ba message2 = new com.codename1.s.ba(" on or off using your device\u2019s settings app. You can also turn on " );
        com.codename1.s.ba message3 = new com.codename1.s.ba(" if you want to create a private map of where you go with your signed-in devices.");

        lblTitle.f(false);
        lblTitle.a("Label");
        lblTitle.V().b(4);

        lblMessage.f(false);
        lblMessage.a("Label");
        lblMessage.V().b(1);

        message3.f(false);
        message3.a("Label");
        message3.V().b(1);

      
        message2.V().b(1);
        message2.f(false);
      
        message2.a("Label");

        com.codename1.s.w pin = com.codename1.s.w.a("/pin.png");
        com.codename1.s.w.a("/mapmarker.jpeg");

        f_2 locationSettingsLink = new f_2("turn your Android device\u2019s location on or off");
        locationSettingsLink.g(OpenLocationPolicyListener.create(this));
        f_2 linkLocationHistory = new f_2("Location History");
        linkLocationHistory.g(OpenLocationHistoryListener.create(this));

        new com.codename1.s.ai("Use your Location");
        new com.codename1.s.ai(
                " Wayfarer collects location data to enable tracking even when the app is closed or not in use.");
        new com.codename1.s.ai("collects location data to enable tracking even when the app is closed or not in use and it is also used to support advertising.");

        logo = new com.codename1.f.i(pin);

        logo.a("CompanyLogoTab");

        logo.a((byte) 24);

        com.codename1.s.x iconFont = com.codename1.s.y.e();

        int size = com.codename1.s.u.c().D();

        // The icon's width and height are both size / 8, in colour 0x3874DF; a size of 800 gives a
        // 100 by 100 icon.
        com.codename1.s.y locationIcon = com.codename1.s.y.a("\uf1db", iconFont, 0x3874DF, size / 8, size / 8);

        f_2 acceptButton = new f_2("Accept");
        f_2 exitButton = new f_2("Exit");
        exitButton.bi().a(0xD33939);
        com.codename1.s.ai agreeLabel = new com.codename1.s.ai("I agree ");
        agreeLabel.L(true);
        com.codename1.s.ai rejectLabel = new com.codename1.s.ai("Reject ");
        rejectLabel.L(true);

        com.codename1.s.r icon = new com.codename1.s.r(new com.codename1.s.e.a_2());

        icon.a((Object) "Center", (com.codename1.s.ac) locationIcon);

        cnt.q(com.codename1.s.e.a_2.d((com.codename1.s.n) icon));

        locationSettingsLink.a("Label");
        // Both links get the same colour, 0x3A5998, and the same pair of all-zero four-sided
        // settings, so the two look alike among the plain labels.
        locationSettingsLink.V().e(0x3A5998);
        linkLocationHistory.a("Label");
        linkLocationHistory.V().e(0x3A5998);
        locationSettingsLink.V().a(0, 0, 0, 0);
        linkLocationHistory.V().a(0, 0, 0, 0);

        locationSettingsLink.V().b(0, 0, 0, 0);
        linkLocationHistory.V().b(0, 0, 0, 0);

        cnt.q(lblTitle);
        cnt.q(lblMessage);
        // The order must stay locationSettingsLink, message2, linkLocationHistory, message3 so the
        // split sentences read on from lblMessage.
        cnt.q(locationSettingsLink).q(message2).q(linkLocationHistory).q(message3);

        c(new com.codename1.s.n[]{acceptButton, exitButton});
        b("Center", cnt);
        // The bottom row is built with 2 and lists Exit before Accept, and both buttons were also
        // passed as an array just above.
        b("South", com.codename1.s.e.d.a(2, exitButton, acceptButton));

        com.codename1.j.n.a("track page");
        // Accept's listener keeps this form, so the routing code can hand the form on when it
        // leaves the screen.
        acceptButton.g(AcceptLocationListener.create(this));
        
        FormUtils.styleComponents(acceptButton);
        FormUtils.styleComponents(exitButton);
        
        exitButton.g(ExitListener.instance());
         } catch (Exception ex){
                    
                    // The exception is logged and not rethrown, so the constructor still returns,
                    // even with a half-built form.
                    com.codename1.j.n.a(ex);
                    com.codename1.j.n.a("Location access required" + ex.getStackTrace());
                }
    }
}
