/*
 * Shows one appointment's details and lets the user act on it. The constructor fills infoContainer
 * with fields, each gated by a ScheduleService.DEFAULT.isValid setting. It places Accept, Reject
 * and Navigation buttons according to three flags, and adds an Activities tab only when showReject
 * is set without showAccept. Listeners lead to static handlers that delegate to private workers,
 * which call ScheduleService.DEFAULT and then open another form or show a message. The
 * activityList field is filled by loadActivities through refreshForm, and loadActivities sets
 * syncIncomplete, which onDeletePressed reads before allowing a delete.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.Appointment;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * This class contains the appointment interface
 */
public class AppointmentForm extends BaseForm {
    /**
     * Size passed to com.codename1.s.y.a for the icon of every action button and the billing code
     * label. It starts at 4 and becomes 6 in the constructor when com.codename1.s.u.c().W() is
     * true.
     */
    float buttonIconSize = 4.0F;
    /**
     * Created once in the constructor and left empty there; only loadActivities adds rows to it.
     * onOrientationChanged and loadActivities both call N on it.
     */
    final com.codename1.s.r activityList;
    /**
     * Set to true only in loadActivities, when local activities still pending coexist with
     * submitted ones. No shown code sets it back to false. While it is true, onDeletePressed
     * refuses ordinary deletes.
     */
    boolean syncIncomplete = false;
    /**
     * Assigned once in the constructor; loadActivities reads its id and number each time the
     * activity list is rebuilt.
     */
    Appointment appointment;

    /**
     * Appointment details
     */
    public AppointmentForm(Appointment e, boolean showAccept, boolean showReject, boolean showNavigation) {
        // showAccept and showReject decide which action buttons and tabs appear; showNavigation
        // decides whether Navigation is offered.
        super(e.getNumber(), new com.codename1.s.e.a_2());
        ce().c(6.0F);
        ce().a(true, true);
        // The same W() test also picks the wider expandable text size and puts the clinic address
        // and region on one line instead of two.
        if (com.codename1.s.u.c().W()) {
            buttonIconSize = 6.0F;
        }

        // Stored before any refresh can run, because loadActivities reads this field rather than
        // the constructor argument.
        appointment = e;
        // Reject also needs this setting. The showReject branch further requires showNavigation, an
        // online service and a start time not yet past the reject period.
        boolean displayRejectButton = showReject && ScheduleService.DEFAULT.isValid("ShowHideRejectButtonInAppointmentDetails");
        
        // Pattern gives the full month name, a two-digit day and a four-digit year, applied to
        // getStart for the date half of the start field.
        com.codename1.k.f date = new com.codename1.k.f("MMMM dd, yyyy");
        com.codename1.f.l startTimeLbl = new com.codename1.f.l(date.a(e.getStart()));
        // getStartMinute is passed to FormUtils.formatTimeOfDay, the same helper loadActivities
        // uses for activity start and end minutes.
        com.codename1.f.l timeLbl = new com.codename1.f.l(FormUtils.formatTimeOfDay(e.getStartMinute()));
        // getDuration is the appointment length in minutes, not a time of day; 90
        // shows as "90 Mins".
        com.codename1.f.l estimatedMinutesLbl = new com.codename1.f.l(e.getDuration() + " Mins"); // estimated appointment minutes
        com.codename1.f.l estimatedHoursLbl = new com.codename1.f.l(FormUtils.formatHoursMinutes(e.getDuration())); // estimated appointment hours minutes
        // A null language becomes empty text so the label always has a string.
        com.codename1.f.l languageLbl =  new com.codename1.f.l(e.getLanguage() == null ? "" : e.getLanguage());
        com.codename1.f.l clinicLbl = new com.codename1.f.l("");
        // The test is against the literal text "null" in any letter case, so "NULL" or "Null" from
        // the data gives an empty label. The same check is repeated for provider, requester and
        // department below.
        if (!"null".equalsIgnoreCase(e.getClinic())) {
            clinicLbl = new com.codename1.f.l(e.getClinic()); 
        }
        com.codename1.f.l providerLbl = new com.codename1.f.l("");
        if (!"null".equalsIgnoreCase(e.getProvider())) {
            providerLbl = new com.codename1.f.l(e.getProvider());
        }
        com.codename1.f.l requesterLbl = new com.codename1.f.l("");
        if (!"null".equalsIgnoreCase(e.getRequester())) {
            requesterLbl = new com.codename1.f.l(e.getRequester());
        }
        
        new com.codename1.f.l("");
        com.codename1.f.l locationLbl;
        // Java binds && tighter than ||. The street address is used when the appointment is
        // offsite, or when the clinic address and region are both null or the text "null".
        // Otherwise the clinic address and region are shown.
        if ((e.getClinicAddress() == null || "null".equalsIgnoreCase(e.getClinicAddress())) && 
                (e.getClinicRegion() == null || "null".equalsIgnoreCase(e.getClinicRegion())) || 
                e.isOffsite() 
                ){
            // A missing street address becomes empty so the replace call below cannot fail.
            String street =  e.getAddress() != null ? e.getAddress() : ""; 
            // Every comma becomes a space, so "a,b" shows as "a b". The "null" test that follows
            // is unaffected, because that text contains no commas.
            street= street.replace(',',' ');
            locationLbl =  "null".equalsIgnoreCase(street) ? new com.codename1.f.l("") : new com.codename1.f.l(street);
        } else {
            // Reached only for an onsite appointment where at least one of clinic address or
            // region is real text; each part that is the text "null" is blanked on its own.
            String street = "";
            if (!"null".equalsIgnoreCase(e.getClinicAddress())) {
                street = e.getClinicAddress();
            }
            String region = "";
            if (!"null".equalsIgnoreCase(e.getClinicRegion())) {
                region = e.getClinicRegion();
            }
            // On the W() branch the address and region are joined by a space; otherwise a newline
            // puts the region on a second line.
            if (com.codename1.s.u.c().W()) {
                locationLbl = new com.codename1.f.l(street +" "+ region);
            } else {
                locationLbl = new com.codename1.f.l(street+"\n"+region);
            }
        }
        
        com.codename1.f.l departmentLbl = new com.codename1.f.l("");
        if (!"null".equalsIgnoreCase(e.getDepartment())) {
            departmentLbl = new com.codename1.f.l(e.getDepartment());
        }
        
        // Both texts are wrapped by createExpandableText, so each shows a limited area plus a
        // "..." button that opens the full text.
        com.codename1.s.n walkingDirections = createExpandableText(e.getWalkingDirections() == null ? "" : e.getWalkingDirections());
        com.codename1.s.n subject = createExpandableText(e.getSubject() == null ? "" : e.getSubject());
        // The seven spaces give the marker width with no visible text; only its styling and color
        // carry meaning.
        com.codename1.s.ai mark = new com.codename1.s.ai("       ");
        // The marker color depends only on isOffsite.
        int color = e.isOffsite() ? 0x1AF305 : 0xFF0000;
        mark.V().a(com.codename1.s.g.e.s().c(color).d(255).a(1.0F, true).f(0).e(120));
        mark.h(1);
        // Every enabled block below appends a title then its value in the order of the checks, so
        // reordering the blocks reorders the screen. The recipients section is appended last,
        // after all the field pairs.
        com.codename1.s.j.a_2 tableLayout = new com.codename1.s.j.a_2(18, 2);
        com.codename1.s.r infoContainer = new com.codename1.s.r(tableLayout);
        
        // Each block is independent: when its setting is not valid it adds nothing and the next
        // enabled block follows directly.
        if (ScheduleService.DEFAULT.isValid("ShowHideStartDateTimeInAppointmentDetails")) {
            com.codename1.f.l startDateTimeLbl = new com.codename1.f.l("Start Date ");
            // Every title label gets the same two calls with "Container" and "StringLbl"; a new
            // field should repeat them to match the others.
            startDateTimeLbl.a("Container");
            startDateTimeLbl.b("StringLbl");
            // The date and time labels are grouped by com.codename1.s.e.c.a into one value beside
            // the single "Start Date" title.
            infoContainer.q(startDateTimeLbl).q(com.codename1.s.e.c.a(new com.codename1.s.n[]{startTimeLbl, timeLbl}));
            c(new com.codename1.s.n[]{startDateTimeLbl, startTimeLbl, timeLbl});
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideDurationInAppointmentDetails")) {
            com.codename1.f.l durationLbl = new com.codename1.f.l("Duration ");
            durationLbl.a("Container");
            durationLbl.b("StringLbl");
            // Picks between the plain minutes label and the hours-and-minutes label, both built
            // from the same getDuration value.
            if (ScheduleService.DEFAULT.isValid("DurationInMinutesForAppointmentDetailsForMobile")) {
                infoContainer.q(durationLbl).q(estimatedMinutesLbl);
            } else {
                infoContainer.q(durationLbl).q(estimatedHoursLbl);
            }
            c(new com.codename1.s.n[]{durationLbl, estimatedHoursLbl});
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideLanguageInAppointmentDetails")) {
            com.codename1.f.l languageTitleLbl = new com.codename1.f.l("Language ");
            languageTitleLbl.a("Container");
            languageTitleLbl.b("StringLbl");
            infoContainer.q(languageTitleLbl).q(languageLbl);
            c(new com.codename1.s.n[]{languageTitleLbl, languageLbl});
        }
        
        // The clinic title is added whenever this setting is valid; only the value beside it
        // depends on isOffsite.
        if (ScheduleService.DEFAULT.isValid("ShowHideClinicInAppointmentDetails")) {
            com.codename1.f.l clinicTitleLbl;
            clinicTitleLbl = new com.codename1.f.l("Clinic ");
            clinicTitleLbl.a("Container");
            clinicTitleLbl.b("StringLbl");
           
            // Offsite appointments show the fixed text "Offsite Visit" in place of the clinic.
            if (!e.isOffsite()) {
                infoContainer.q(clinicTitleLbl).q(clinicLbl);
                c(new com.codename1.s.n[]{clinicTitleLbl, clinicLbl});
            } else {
               infoContainer.q(clinicTitleLbl).i("Offsite Visit");
            }
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideProviderInAppointmentDetails")) {
            com.codename1.f.l providerTitleLbl = new com.codename1.f.l("Provider ");
            providerTitleLbl.a("Container");
            providerTitleLbl.b("StringLbl");
            infoContainer.q(providerTitleLbl).q(providerLbl);
            c(new com.codename1.s.n[]{providerTitleLbl, providerLbl});
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideRequesterInAppointmentDetails")) {
            com.codename1.f.l requesterTitleLbl = new com.codename1.f.l("Requester ");
            requesterTitleLbl.a("Container");
            requesterTitleLbl.b("StringLbl");
            infoContainer.q(requesterTitleLbl).q(requesterLbl);
            c(new com.codename1.s.n[]{requesterTitleLbl, requesterLbl});
        }

        // locationLbl was already chosen above between the street address and the clinic address,
        // so this block only places it.
        if (ScheduleService.DEFAULT.isValid("ShowHideLocationInAppointmentDetails")) {
            com.codename1.f.l addrLbl = new com.codename1.f.l("Location ");
            addrLbl.a("Container");
            addrLbl.b("StringLbl");
            infoContainer.q(addrLbl).q(locationLbl);
            c(new com.codename1.s.n[]{addrLbl, locationLbl});
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideDepartmentInAppointmentDetails")) {
            com.codename1.f.l departmentTitleLbl = new com.codename1.f.l("Department ");
            departmentTitleLbl.a("Container");
            departmentTitleLbl.b("StringLbl");
            infoContainer.q(departmentTitleLbl).q(departmentLbl);
            c(new com.codename1.s.n[]{departmentTitleLbl, departmentLbl});
        }
        
        // The walkingDirections and subject values are the composite components from
        // createExpandableText, not plain labels.
        if (ScheduleService.DEFAULT.isValid("ShowHideWalkingDirectionsInAppointmentDetails")) {
            com.codename1.f.l walkingDirectionsLbl = new com.codename1.f.l("Walking Directions ");
            walkingDirectionsLbl.a("Container");
            walkingDirectionsLbl.b("StringLbl");
            infoContainer.q(walkingDirectionsLbl).q(walkingDirections);
            c(new com.codename1.s.n[]{walkingDirectionsLbl, walkingDirections});
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideSubjectInAppointmentDetails")) {
            com.codename1.f.l subjectLbl = new com.codename1.f.l("Subject ");
            subjectLbl.a("Container");
            subjectLbl.b("StringLbl");
            infoContainer.q(subjectLbl).q(subject);
            c(new com.codename1.s.n[]{subjectLbl, subject});
        }
        
        if (ScheduleService.DEFAULT.isValid("ShowHideOffsiteVisitInAppointmentDetails")) {
            com.codename1.f.l offsiteVisit = new com.codename1.f.l("Offsite Visit ");
            offsiteVisit.a("Container");
            offsiteVisit.b("StringLbl");
            infoContainer.q(offsiteVisit).q(mark);
            b(new com.codename1.s.n[]{mark, subject, offsiteVisit});
        }

        if (ScheduleService.DEFAULT.isValid("ShowHideServiceRecipientInAppointmentDetails")) {
            // The recipients section is added only when the setting is valid and there is at least
            // one recipient.
            if (e.getRecipientFirstNames() != null && e.getRecipientFirstNames().length>0) {
                // serviceRecipientSA receives one entry per recipient at the end of each loop
                // pass, pairing the full name with that recipient's fields.
                com.codename1.f.a_2 serviceRecipientSA = new com.codename1.f.a_2();
                com.codename1.f.l firstNameIdLbl;
                com.codename1.f.l lastNameIdLbl;
                com.codename1.f.l refNumberIdLbl;
                com.codename1.f.l cellPhoneIdLbl;
                com.codename1.f.l homePhoneIdLbl;
                com.codename1.f.l workPhoneIdLbl;
                com.codename1.s.ai fullNameLbl;

                com.codename1.f.l firstName;
                com.codename1.f.l lastName;
                com.codename1.f.l refNumber;
                com.codename1.f.l cellPhone;
                com.codename1.f.l homePhone;
                com.codename1.f.l workPhone;

                // l is read once from the first names array, which sets how many recipients are
                // shown.
                for (int i = 0, l = e.getRecipientFirstNames().length; i < l; i++) {
                    // The six recipient arrays are parallel arrays read with the same index i. If
                    // any of them is shorter than the first names, an
                    // ArrayIndexOutOfBoundsException is thrown here and the form is never built.
                    String lastNameId = e.getRecipientLastNames()[i]; // service recipient last name
                    lastName = new com.codename1.f.l(lastNameId);
                    String firstNameId = e.getRecipientFirstNames()[i]; // service recipient first name
                    firstName = new com.codename1.f.l(firstNameId);
                    // The heading of each entry is the first name, a space and the last name,
                    // built before any per-field setting is checked, so it appears even if both
                    // name rows are hidden.
                    fullNameLbl = new com.codename1.s.ai(firstNameId +" "+ lastNameId);
                    fullNameLbl.a("ServiceLabel");
                    String refNumberId = e.getRecipientReferenceNumbers()[i];
                    refNumber = new com.codename1.f.l(refNumberId);
                    String cellPhoneId = e.getRecipientCellPhones()[i];
                    cellPhone = new com.codename1.f.l(cellPhoneId);
                    String homePhoneId = e.getRecipientHomePhones()[i];
                    homePhone = new com.codename1.f.l(homePhoneId);
                    String workPhoneId = e.getRecipientWorkPhones()[i];
                    workPhone =new com.codename1.f.l(workPhoneId);

                    // A new serviceData container is made on each pass so each recipient's fields
                    // stay under that recipient's own entry.
                    com.codename1.s.r serviceData = new com.codename1.s.r(new com.codename1.s.j.a_2(6, 2));
                    // The per-field settings are read again for every recipient, but they give the
                    // same answer each time, so all recipients show the same rows.
                    if (ScheduleService.DEFAULT.isValid("ShowHideServiceRecipientFirstNameInAppointmentDetails")) {
                        firstNameIdLbl = new com.codename1.f.l("First Name ");
                        firstNameIdLbl.a("Container");
                        firstNameIdLbl.b("StringLbl");
                        serviceData.q(firstNameIdLbl).q(firstName);
                    }
                    
                    if (ScheduleService.DEFAULT.isValid("ShowHideServiceRecipientLastNameInAppointmentDetails")) {
                        lastNameIdLbl = new com.codename1.f.l("Last Name ");
                        lastNameIdLbl.a("Container");
                        lastNameIdLbl.b("StringLbl");
                        serviceData.q(lastNameIdLbl).q(lastName);
                    }
                    
                    if (ScheduleService.DEFAULT.isValid("ShowHideServiceRecipientReferenceNbrInAppointmentDetails")) {
                        refNumberIdLbl = new com.codename1.f.l("Ref. Number ");
                        refNumberIdLbl.a("Container");
                        refNumberIdLbl.b("StringLbl");
                        serviceData.q(refNumberIdLbl).q(refNumber);
                    }
                    
                    // One setting controls all three phone rows together; there is no way here to
                    // show only the cell phone.
                    if (ScheduleService.DEFAULT.isValid("ShowHideServiceRecipientPhoneNbrInAppointmentDetails")) {
                        cellPhoneIdLbl = new com.codename1.f.l("Cell Phone ");
                        cellPhoneIdLbl.a("Container");
                        cellPhoneIdLbl.b("StringLbl");
                        homePhoneIdLbl = new com.codename1.f.l("Home Phone ");
                        homePhoneIdLbl.a("Container");
                        homePhoneIdLbl.b("StringLbl");
                        workPhoneIdLbl = new com.codename1.f.l("Work Phone ");
                        workPhoneIdLbl.a("Container");
                        workPhoneIdLbl.b("StringLbl");
                        serviceData.q(cellPhoneIdLbl).q(cellPhone).q(homePhoneIdLbl).q(homePhone).q(workPhoneIdLbl).q(workPhone);
                        c(new com.codename1.s.n[]{cellPhoneIdLbl, cellPhone, homePhoneIdLbl, homePhone, workPhoneIdLbl, workPhone});
                    }

                    serviceRecipientSA.a(fullNameLbl,serviceData);
                }

                serviceRecipientSA.G(false);
                com.codename1.s.ai recipientLabel = new com.codename1.s.ai("Service Recipients");
                recipientLabel.a("ServiceRecepientLbl");
                // Both the heading and the recipient list are added with tableLayout.c().b(2),
                // after every field pair, so they follow the table fields.
                infoContainer.b(tableLayout.c().b(2), recipientLabel).b(tableLayout.c().b(2), serviceRecipientSA);
            }
        }
        // All three buttons are always built and wired; the flags further down only decide which
        // of them are placed on screen.
        f_2 reject = new f_2("Reject");
        com.codename1.s.y.a(reject, '\ue8db', buttonIconSize);
        FormUtils.styleComponents(reject);

        f_2 accept = new f_2("Accept");
        com.codename1.s.y.a(accept, '\ue8dc', buttonIconSize);
        FormUtils.styleComponents(accept);
        
        f_2 navigationBtn = new f_2("Navigation");
        navigationBtn.a("NavigateButton");
        com.codename1.s.y.a(navigationBtn, '\ue55d', buttonIconSize);
        FormUtils.styleComponents(navigationBtn);

        // Accept and Reject get only the appointment, while Navigation also gets this form,
        // because navigate is an instance method that calls cX on the form.
        accept.g(AcceptListener.create(e));
        reject.g(RejectListener.create(e));
        navigationBtn.g(NavigateListener.create(this, e));

        // cnt wraps infoContainer and receives the button row under "South"; it becomes the
        // Details tab.
        com.codename1.s.r cnt = com.codename1.s.e.a_2.c((com.codename1.s.n) infoContainer);
        // Both flags give Accept and Reject, plus Navigation when showNavigation is set. Only
        // showAccept gives Accept, plus Navigation when showNavigation is set. Only showReject goes
        // through the reject check below. With neither flag set, no button row is added.
        if (showAccept && showReject) {
            if (showNavigation) {
                cnt.b("South", com.codename1.s.e.d.a(3, accept, reject, navigationBtn));
            } else {
                cnt.b("South", com.codename1.s.e.d.a(2, accept, reject));
            }
        } else if (showAccept) {
            if (showNavigation) {
                cnt.b("South", com.codename1.s.e.d.a(2, accept, navigationBtn));
            } else {
                cnt.b("South", accept);
            }
        } else if (showReject) {
            // Both values are read only on the reject-only path, at the moment the form is built,
            // so going offline later does not remove a Reject button already shown.
            boolean offline = ScheduleService.DEFAULT.isOffline();
            long rejectPeriod = ScheduleService.DEFAULT.getRejectThresholdMillis();
            // rejecting is only offered while online and before the reject period after the start has passed
            if (showNavigation && displayRejectButton && !offline
                    && System.currentTimeMillis() < e.getStart().getTime() + rejectPeriod) {
                cnt.b("South", com.codename1.s.e.d.a(2, reject, navigationBtn));
            } else {
                cnt.b("South", navigationBtn);
            }
        }
        
        infoContainer.G(true);

        // These three buttons are built for every appointment but reach the screen only through
        // activityContainer, which is used only when the Activities tab is added.
        f_2 createActivity = new f_2("Create Activity");
        com.codename1.s.y.a(createActivity, '\ue85d', buttonIconSize);
        FormUtils.styleComponents(createActivity);
        createActivity.g(CreateActivityListener.create(e));

        f_2 finishNoActivity = new f_2("Finish With No Activity");
        com.codename1.s.y.a(finishNoActivity, '\ue862', buttonIconSize);
        FormUtils.styleComponents(finishNoActivity);
        finishNoActivity.g(FinishWithNoActivityListener.create(e));

        f_2 finishAppointment = new f_2("Finish Appointment");
        com.codename1.s.y.a(finishAppointment, '\ue862', buttonIconSize);
        FormUtils.styleComponents(finishAppointment);
        finishAppointment.g(FinishAppointmentListener.create(e));

        // The list starts empty; the constructor never calls loadActivities, so rows appear only
        // after refreshForm runs.
        activityList = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        activityList.G(true);
        com.codename1.s.r activityContainer = com.codename1.s.e.a_2.c((com.codename1.s.n) activityList)
                .b("South", com.codename1.s.e.b_2.a(createActivity, finishNoActivity, finishAppointment));

        com.codename1.s.az tabs = new com.codename1.s.az();
        // Details is always the first tab; the tab label, icon and 5.0F size are passed together.
        tabs.a("Details", '\ue3c8', 5.0F, cnt);
        // The Activities tab appears only for showReject without showAccept, the same case in which
        // Accept is not shown.
        if (!showAccept && showReject) {
            tabs.a("Activities", '\ue85d', 5.0F, activityContainer);
        }
        tabs.J(false);
        centerContainer.b("Center", tabs);

        // previousForm is captured during construction, so Back returns to whatever
        // com.codename1.s.u.c().B() gave at that moment, not to a form opened later.
        com.codename1.s.z previousForm = com.codename1.s.u.c().B();
        dp().a("", BackListener.create(previousForm));
       
        // Styling runs after the tabs and the back command are in place, so
        // FormUtils.styleComponents sees the finished form.
        FormUtils.styleComponents(this);
        N();
        
    }

    /** Accept button. */
    static void onAcceptPressed(Appointment e, com.codename1.s.b.a_2 evt) {
        // evt is not read; the handler only forwards the appointment to the private worker. The
        // handlers below follow the same pattern.
        acceptAppointment(e);
    }

    /** Reject button. */
    static void onRejectPressed(Appointment e, com.codename1.s.b.a_2 evt) {
        rejectAppointment(e);
    }

    /** Navigation button. */
    void onNavigatePressed(Appointment e, com.codename1.s.b.a_2 evt) {
        navigate(e);
    }

    /** Create Activity button. */
    static void onCreateActivityPressed(Appointment e, com.codename1.s.b.a_2 evt) {
        createActivity(e);
    }

    /** Finish With No Activity button. */
    static void onFinishWithNoActivityPressed(Appointment e, com.codename1.s.b.a_2 evt) {
        finishWithNoActivity(e);
    }

    /** Finish Appointment button. */
    static void onFinishAppointmentPressed(Appointment e, com.codename1.s.b.a_2 evt) {
        finishAppointment(e);
    }

    /** Back command: shows the previous form again. */
    static void onBackPressed(com.codename1.s.z previousForm, com.codename1.s.b.a_2 evt) {
        // The form captured when this screen was built gets the cm call.
        previousForm.cm();
    }

    private static void acceptAppointment(Appointment e) {
        try {
            // This first progress dialog covers the appointment fetch and is closed before the
            // accept call opens a second one.
            com.codename1.s.t progress = new com.codename1.f.d().c();
            // Both bounds are the appointment's own start, and a null answer triggers exactly one
            // retry with the same arguments.
            Appointment[] appointments = ScheduleService.DEFAULT.fetchAppointments(e.getStart(), e.getStart(),
                    ScheduleService.Scope.APPOINTMENTS, false);
            if (appointments == null) {
                appointments = ScheduleService.DEFAULT.fetchAppointments(e.getStart(), e.getStart(),
                        ScheduleService.Scope.APPOINTMENTS, false);
            }
            Calendar calendar = Calendar.getInstance();
            Calendar otherCalendar = Calendar.getInstance();
            calendar.setTime(e.getStart());
            int start = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // Both values are minutes since midnight, taken from the start time, and getDuration
            // is added as a length in minutes. A 9:30 start with getDuration 45 gives start 570
            // and end 615.
            int end = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) + e.getDuration();
            if (appointments != null) {
                // looks for the first appointment overlapping this one
                for (int i = 0; i < appointments.length; i++) {
                    Appointment other = appointments[i];
                    otherCalendar.setTime(other.getStart());
                    int otherStart = otherCalendar.get(Calendar.HOUR_OF_DAY) * 60 + otherCalendar.get(Calendar.MINUTE);
                    int otherEnd = otherCalendar.get(Calendar.HOUR_OF_DAY) * 60 + otherCalendar.get(Calendar.MINUTE)
                            + other.getDuration();
                    boolean overlaps = start == otherStart || end == otherEnd
                            || (start < otherStart ? end < otherEnd && end > otherStart || end > otherEnd
                                    : end < otherEnd || end > otherEnd && start < otherEnd);
                    if (overlaps) {
                        break;
                    }
                }
            }
            progress.cp();
            com.codename1.s.t acceptProgress = new com.codename1.f.d().c();
            // An empty result means success and leads to the appointments list; any other text is
            // shown as the message. A null result throws inside the try and ends in the catch.
            String result = ScheduleService.DEFAULT.acceptAppointment(e.getId());
            acceptProgress.cp();
            if (result.isEmpty()) {
                com.codename1.f.m.a("Appointment has been Accepted", 4000);
                // The appointments list is opened anew with the same arguments the reject path
                // uses, so both actions land on the same screen.
                new AppointmentsForm(false, true, true, ScheduleService.Scope.APPOINTMENTS).cn();
            } else {
                com.codename1.f.m.a(result, 4000);
            }
        } catch (Exception ex) {
            // Any exception in the fetch, the accept call or the dialogs ends here with only this
            // fixed log text; the user sees no message.
            com.codename1.j.n.a("Exception in AppointmentForm");
        }
    }

    private static void rejectAppointment(Appointment e) {
        // The service call runs only when the user picks Reject; choosing Cancel leaves everything
        // unchanged.
        if (com.codename1.s.t.a("Are you sure?", " Do you want to reject this appointment?", "Reject", "Cancel")) {
            com.codename1.s.t progress = new com.codename1.f.d().c();
            // The value from rejectAppointment is not read; the message and the return to the list
            // follow the call directly.
            ScheduleService.DEFAULT.rejectAppointment(e.getId());
            progress.cp();
            com.codename1.f.m.a("Appointment has been Rejected", 4000);
            new AppointmentsForm(false, true, true, ScheduleService.Scope.APPOINTMENTS).cn();
        }
    }

    private void navigate(Appointment e) {
        // Here the "null" test is case-sensitive, unlike the constructor's checks. cX runs only
        // when FormUtils.openMaps returns true.
        if (FormUtils.openMaps("null".equals(e.getAddress()) ? "" : e.getAddress())) {
            cX();
        }
    }

    private static void createActivity(Appointment e) {
        // A null activity types list and a null billing codes list both give the same re-login
        // message, so both must be present before any other check.
        if (ScheduleService.DEFAULT.getActivityTypes(true) != null) {
            if (ScheduleService.DEFAULT.getBillingCodes(true) == null) {
                com.codename1.f.m.a("Re-Login when connected to internet before starting activity", '\ue002', 4000);
                return;
            }
            // The checks run in a fixed order: finished appointment, any running activity, then
            // activities already submitted for this appointment. The first one that fails shows
            // its message and stops.
            if (e.isFinished()) {
                com.codename1.f.m.a("Can't create an activity for this Appointment", 4000);
                return;
            }
            if (ScheduleService.DEFAULT.hasRunningActivity(true)) {
                com.codename1.f.m.a("Error: There is an activity running, finish the current activity in Now", 4000);
                return;
            }
            Activity[] submitted = ScheduleService.DEFAULT.getSubmittedActivities(e.getId());
            if (submitted != null && submitted.length != 0) {
                com.codename1.f.m.a("Error: Activities already submitted to the Server. Click on Finish Appointment",
                        4000);
                return;
            }
            StartActivityForm activityForm = new StartActivityForm(e.getId());
            // The address goes to StartActivityForm only when it is non-null and non-empty; the
            // text "null" is not filtered here.
            if (e.getAddress() != null && e.getAddress().length() > 0) {
                activityForm.setAppointmentAddress(e.getAddress());
            }
            activityForm.cn();
            return;
        }
        com.codename1.f.m.a("Re-Login when connected to internet before starting activity", '\ue002', 4000);
    }

    private static void finishWithNoActivity(Appointment e) {
        // Finishing with no activity checks only isFinished before opening FinishAppointmentForm;
        // connectivity and running activities are not checked on this path.
        if (e.isFinished()) {
            com.codename1.f.m.a("Appointment already finished", 4000);
            return;
        }
        new FinishAppointmentForm(e).cn();
    }

    private static void finishAppointment(Appointment e) {
        if (e.isFinished()) {
            com.codename1.f.m.a("Appointment already finished", 4000);
            return;
        }
        Activity running = ScheduleService.DEFAULT.getRunningActivity(true);
        // The running activity blocks finishing only when its appointment id equals this one,
        // ignoring case; an activity running for another appointment does not block.
        if (running != null && running.getAppointmentId() != null && running.getAppointmentId().equalsIgnoreCase(e.getId())) {
            com.codename1.f.m.a("Need to end running activity in Now before finishing the Appointment", 4000);
            return;
        }
        // The confirmation comes after the local checks and before any network call, so cancelling
        // costs no request.
        if (!com.codename1.s.t.a("Are you sure?", "Do you want to Finish Appointment?", "Finish", "Cancel")) {
            return;
        }
        int activityCount = ScheduleService.DEFAULT.getActivityCount(e.getId());
        // -1 is the value this code treats as no connectivity; any other count goes on to the
        // checks below.
        if (activityCount == -1) {
            com.codename1.f.m.a("No Connectivity. Please Finish the Appointment when connected to Internet", 4000);
            return;
        }
        // Zero activities stop the finish only when this setting is valid; otherwise an
        // appointment with no activities goes on to synchronization.
        if (activityCount == 0 && ScheduleService.DEFAULT.isValid("ActivityRequiredtoTimeFinishAppointmentforMobile")) {
            com.codename1.f.m.a("No Activities exists for Appointment. Please create at least one activity to proceed.",
                    4000);
            return;
        }
        // From here on, every branch calls waitDialog.cp before its message or the next form, so a
        // new exit path must do the same.
        com.codename1.s.t waitDialog = new com.codename1.s.t(new com.codename1.s.e.a_2(2));
        waitDialog.b("North", new com.codename1.s.ai("Wait..Synchronizing..", "DialogBody"));
        waitDialog.b("Center", new com.codename1.f.d());
        waitDialog.co();
        if (!ScheduleService.DEFAULT.isOffline()) {
            if (ScheduleService.DEFAULT.isOffline()) {
                waitDialog.cp();
                com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                return;
            }
            // syncResult is derived in steps. A -1 from the first sync goes straight to the
            // lost-connection case. Otherwise, a verify result of 0 triggers one more sync, and a
            // second verify can force -1 or 0. Example: sync 3, verify 0, sync 2, verify 1 leaves
            // 2, which reaches the default branch.
            int syncResult = ScheduleService.DEFAULT.syncOfflineCommands(e.getId());
            if (syncResult != -1) {
                if (ScheduleService.DEFAULT.verifyActivitiesFinished(e.getId()) == 0) {
                    syncResult = ScheduleService.DEFAULT.syncOfflineCommands(e.getId());
                }
                // verifyActivitiesFinished is always called a second time here, so its latest
                // answer overrides the sync result only for -1 and 0.
                int verifyResult = ScheduleService.DEFAULT.verifyActivitiesFinished(e.getId());
                if (verifyResult == -1) {
                    syncResult = -1;
                }
                if (verifyResult == 0) {
                    syncResult = 0;
                }
            }
            switch (syncResult) {
                case -1:
                    {
                        waitDialog.cp();
                        com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                        break;
                    }
                case 0:
                    {
                        ScheduleService.DEFAULT.getSubmittedActivities(e.getId());
                        waitDialog.cp();
                        com.codename1.f.m.a("Error: Issue with submitting activities to Server. Please contact the Agency",
                                4000);
                        break;
                    }
                default:
                    {
                        // Connectivity is checked again immediately before the finish request,
                        // because synchronization may have taken a while.
                        if (ScheduleService.DEFAULT.isOffline()) {
                            waitDialog.cp();
                            com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                            break;
                        }
                        // The reply is matched without regard to case: "true" is success, "false"
                        // is lost connection, "WrongError" is a server-side problem, and any other
                        // text is shown to the user as is.
                        String result = ScheduleService.DEFAULT.finishAppointment(e.getId());
                        if ("true".equalsIgnoreCase(result)) {
                            // On success the appointment title is passed with true here, as in FinishAppointmentAction.
                            // loadActivities passes the same title to com.codename1.j.s.b to decide
                            // whether to show the finished header.
                            com.codename1.j.s.a("strActive", false);
                            // The in-memory appointment is marked finished, so later isFinished
                            // checks on this object, such as in loadActivities, treat it as done
                            // without another fetch.
                            e.setFinished(true);
                            com.codename1.j.s.a(e.getNumber(), true);
                            // The cache for this appointment id is cleared only after the finished
                            // flags are recorded, and before the wait dialog closes.
                            ScheduleService.DEFAULT.clearAppointmentCache(e.getId());
                            com.codename1.j.s.a("lastAppt", e.getNumber());
                            waitDialog.cp();
                            // The appointment number is passed twice along with the id, with null
                            // and the success text as the last two arguments.
                            new ActivityForm(e.getNumber(), e.getId(), e.getNumber(), null, "Appointment has been finished").cn();
                            break;
                        }
                        if ("false".equalsIgnoreCase(result)) {
                            waitDialog.cp();
                            com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                            break;
                        }
                        if ("WrongError".equalsIgnoreCase(result)) {
                            waitDialog.cp();
                            com.codename1.f.m.a("Issue with submitting Appointment to Server. Please contact the Agency",
                                    4000);
                            break;
                        }
                        waitDialog.cp();
                        com.codename1.f.m.a(result, 4000);
                        break;
                    }
            }
        } else {
            waitDialog.cp();
            com.codename1.f.m.a("No Connectivity. Please Finish the Appointment when connected to Internet", 4000);
        }
    }

    private com.codename1.s.n createExpandableText(String prefill) {
        // A null prefill becomes empty text before use, although the constructor's callers already
        // pass empty text for null.
        com.codename1.s.ba area = null;
        if (prefill == null) {
            prefill = "";
        }
        // The larger pair of size arguments is used on the W() branch, matching the larger button
        // icons there.
        if (com.codename1.s.u.c().W()) {
            area = new com.codename1.s.ba(prefill, 4, 250);
        } else {
            area = new com.codename1.s.ba(prefill, 3, 100);
        }
        area.h(false);
        area.f(false);
        area.a("Label");
        // The "..." button is added whatever the text length, so it appears even for empty or
        // short text.
        f_2 moreButton = new f_2("...");
        moreButton.V().a(com.codename1.s.g.a_2.g());
        
        // The text area and the button are combined into one component, and that component is what
        // the caller places in infoContainer.
        com.codename1.s.r overlay = com.codename1.s.e.e.a(area, com.codename1.s.e.c.f(moreButton));
        overlay.r(moreButton);
        // The listener captures prefill as it is now, so the dialog shows the text from the moment
        // the form was built.
        moreButton.g(FullTextListener.create(prefill));
        return overlay;
    }

    /**
     * The "..." button: shows the whole text in a dialog.
     */
    static void showFullText(String text, com.codename1.s.b.a_2 evt) {
        // The dialog has an empty title and a single OK command; evt is not read.
        com.codename1.s.t.a("", new com.codename1.f.l(text),
                new com.codename1.s.m[]{new com.codename1.s.m("OK")});
    }
    
    /**
     * Rebuilds the activity list on the UI thread.
     */
    @Override
    protected void cX() {
        // super.cX runs first, then RefreshRunnable for this form is handed to
        // com.codename1.s.u.c().a. navigate, onRowSwiped and onDeletePressed all call this method.
        super.cX();
        com.codename1.s.u.c().a(RefreshRunnable.create(this));
    }

    void refreshForm() {
        // This package-level method only delegates, so callers outside this class can trigger a
        // reload without reaching the private loader.
        loadActivities();
    }

    private void loadActivities() {
        activityList.b_();
        // Both arrays are read fresh by appointment id on every call, so the list reflects the
        // service state at the moment of the refresh.
        Activity[] activities = ScheduleService.DEFAULT.getLocalActivities(appointment.getId());
        Activity[] submitted = ScheduleService.DEFAULT.getSubmittedActivities(appointment.getId());
        // Filtering happens only when both arrays are non-null and non-empty; otherwise the local
        // activities go on unfiltered.
        if (activities != null && submitted != null && activities.length > 0 && submitted.length > 0) {
            List<Activity> localList = Arrays.asList(activities);
            List<Activity> submittedList = Arrays.asList(submitted);
            List<Activity> pending = new ArrayList<>();
            // keeps only the local activities that are not finished on the server yet
            for (Activity activity : localList) {
                boolean finishedOnServer = false;
                // A local activity counts as finished on the server only when start minute, title
                // (ignoring case) and a "Finished" status all match. Example: local "Interpreting"
                // at 540 and submitted "interpreting" at 540 with status "Finished" is dropped;
                // the same submitted entry with any other status keeps it.
                for (Activity other : submittedList) {
                    if (activity.getMinuteOfDay() == other.getMinuteOfDay()
                            && other.getTitle().equalsIgnoreCase(activity.getTitle())
                            && "Finished".equalsIgnoreCase(other.getStatus())) {
                        finishedOnServer = true;
                        break;
                    }
                }
                if (!finishedOnServer) {
                    pending.add(activity);
                }
            }
            if (pending.size() > 0) {
                activities = ScheduleService.DEFAULT.filterActivities(pending, appointment.getId());
            } else {
                // When every local activity is already finished on the server, activities becomes
                // null, so a non-empty submitted list leads to the "Activities submitted" message
                // below.
                activities = null;
            }
        }
        // The header is added when the flag stored under the appointment number is true, or when
        // the appointment object itself is marked finished.
        if (com.codename1.j.s.b(appointment.getNumber(), false) || appointment != null && appointment.isFinished()) {
            activityList.q(new com.codename1.s.ai("Appointment has been finished already", "Header"));
        }
        if (activities != null && activities.length > 0) {
            Arrays.sort(activities, ActivityComparator.getInstance());
            // Reaching this point with submitted activities means some local ones were not matched
            // on the server; syncIncomplete is set here and then blocks ordinary deletes.
            if (submitted != null && submitted.length != 0 && activities != null && activities.length > 0) {
                activityList.b_();
                activityList.q(new com.codename1.f.l("Please Tap on Finish Appointment Button. Synchronization is Incomplete.",
                        "Header"));
                activityList.N();
                syncIncomplete = true;
            }
            int length = activities.length;
            for (int i = 0; i < length; i++) {
                Activity activity = activities[i];
                if (activity == null && submitted == null && submitted.length == 0) {
                    activityList.b_();
                    activityList.q(new com.codename1.s.ai("No Activities", "Header"));
                    return;
                }
                // Each activity object gets this appointment's number before its row is built;
                // this changes the shared object, not a copy.
                activity.setAppointmentNumber(appointment.getNumber());
                com.codename1.f.l typeLbl = new com.codename1.f.l(activity.getTitle());
                String activityDate = new com.codename1.k.f("MM/dd/yyyy").a(activity.getDate());
                new com.codename1.s.ai(activityDate);
                com.codename1.f.l billingCodeLbl = new com.codename1.f.l(activity.getBillingCode(), "lblBillingCode");
                new com.codename1.f.l("");
                billingCodeLbl.a("lblBillingCode");
                com.codename1.s.y.a(billingCodeLbl, '\ue87f', buttonIconSize);
                new com.codename1.s.ai("  Start: " + FormUtils.formatTimeOfDay(activity.getMinuteOfDay()));
                new com.codename1.s.ai("  End: " + FormUtils.formatTimeOfDay(activity.getEndMinuteOfDay()));
                // The start area joins the MM/dd/yyyy date with the formatted start minute in one
                // text.
                com.codename1.s.ba startArea = new com.codename1.s.ba(activityDate + "  Start: "
                        + FormUtils.formatTimeOfDay(activity.getMinuteOfDay()));
                startArea.f(false);
                startArea.e(false);
                startArea.a("Label");
                com.codename1.s.ba endArea;
                // An end minute of -1 is treated as an activity still running: the end text stays
                // blank and the status button becomes the Continue button.
                if (activity.getEndMinuteOfDay() > -1) {
                    endArea = new com.codename1.s.ba("End: " + FormUtils.formatTimeOfDay(activity.getEndMinuteOfDay()));
                } else {
                    endArea = new com.codename1.s.ba("End:      ");
                }
                endArea.f(false);
                endArea.e(false);
                endArea.a("Label");
                f_2 statusBtn;
                // Ended activities get a status button with no listener, so tapping it does
                // nothing.
                if (activity.getEndMinuteOfDay() > -1) {
                    statusBtn = new f_2("");
                    statusBtn.a("FinishButton");
                    statusBtn.V().h(0);
                    if (com.codename1.s.u.c().W()) {
                        com.codename1.s.y.a(statusBtn, '\ue5ca', 11.0F);
                    } else {
                        com.codename1.s.y.a(statusBtn, '\ue5ca', 8.0F);
                    }
                    statusBtn.V().h(255);
                    FormUtils.styleComponents(statusBtn);
                } else {
                    statusBtn = new f_2("");
                    statusBtn.a("ContinueButton");
                    // A running activity opens EditActivityForm only while the appointment is not
                    // finished; after that the button only shows a message.
                    if (!appointment.isFinished()) {
                        statusBtn.g(ContinueListener.create(this, activity));
                    } else {
                        statusBtn.g(FinishedContinueListener.getInstance());
                    }
                    statusBtn.V().h(0);
                    if (com.codename1.s.u.c().W()) {
                        com.codename1.s.y.a(statusBtn, '\ue192', 11.0F);
                    } else {
                        com.codename1.s.y.a(statusBtn, '\ue192', 8.0F);
                    }
                    statusBtn.V().h(255);
                    FormUtils.styleComponents(statusBtn);
                }
                new com.codename1.k.f("MMMM dd, yyyy");
                com.codename1.s.y.a(new com.codename1.f.g(), '\ue872');
                com.codename1.s.r row = new com.codename1.s.r(com.codename1.s.e.b_2.a());
                // The billing code sits beside the title only when it is non-empty and the title
                // is "Interpreting" in any case; every other row shows the title alone. Both
                // layouts add the same start and end row.
                if (activity.getBillingCode() != null && !activity.getBillingCode().isEmpty()
                        && "Interpreting".equalsIgnoreCase(activity.getTitle())) {
                    row.q(com.codename1.s.e.a_2.c((com.codename1.s.n) com.codename1.s.e.b_2.c(typeLbl,
                            com.codename1.s.e.a_2.c((com.codename1.s.n) billingCodeLbl))).b("East", statusBtn));
                    row.q(com.codename1.s.e.a_2.c(startArea).b("East", endArea));
                } else {
                    row.q(com.codename1.s.e.a_2.c((com.codename1.s.n) typeLbl).b("East", statusBtn));
                    row.q(com.codename1.s.e.a_2.c(startArea).b("East", endArea));
                }
                // typeLbl and billingCodeLbl are passed to c for every row, even when the billing
                // code is not placed in the row.
                c(new com.codename1.s.n[]{typeLbl, billingCodeLbl});
                com.codename1.f.g deleteBtn = new com.codename1.f.g();
                deleteBtn.b("");
                deleteBtn.c("");
                com.codename1.s.g.g buttonStyle = com.codename1.s.g.j.a().a("Button");
                com.codename1.s.y.a(deleteBtn, '\ue872', 17.0F);
                com.codename1.s.y.a('\ue416', buttonStyle);
                // Running activities, with end minute -1, get a different delete button style and
                // color value from ended ones.
                if (activity.getEndMinuteOfDay() == -1) {
                    deleteBtn.a("SwipableContainerInfoButton");
                    deleteBtn.bi().a(38536);
                    deleteBtn.bj().a(38536);
                } else {
                    deleteBtn.a("SwipableContainerButton");
                    deleteBtn.bi().a(16007990);
                    deleteBtn.bj().a(16007990);
                }
                f_2 infoBtn = new f_2("");
                com.codename1.s.y.a(infoBtn, '\ue88e', 12.0F);
                infoBtn.a("SwipableContainerInfoButton");
                com.codename1.s.r deleteHolder = new com.codename1.s.r();
                deleteHolder.q(deleteBtn);
                com.codename1.s.ay swipe = new com.codename1.s.ay(null,
                        com.codename1.s.e.a_2.c((com.codename1.s.n) deleteHolder), row);
                swipe.V().a(com.codename1.s.g.a_2.m());
                activityList.q(com.codename1.s.e.b_2.a(new com.codename1.s.n[]{swipe}));
                // Two separate listeners are attached: one on deleteBtn for an explicit tap, one
                // on swipe for the row itself; both get this form and the activity.
                deleteBtn.a(DeleteListener.create(this, deleteBtn, activity));
                swipe.e(SwipeDeleteListener.create(this, activity));
                activityList.N();
            }
        } else if (submitted != null && submitted.length != 0 && (activities == null || activities != null && activities.length == 0)) {
            activityList.b_();
            activityList.q(new com.codename1.f.l("Activities submitted to the Server. Please Tap on Finish Appointment Button to complete the Assignment.",
                    "Header"));
            activityList.N();
        } else {
            // Neither local nor submitted activities exist, so only the "No Activities" header is
            // shown.
            activityList.b_();
            activityList.q(new com.codename1.s.ai("No Activities", "Header"));
            activityList.N();
        }
        activityList.N();
        // AppointmentOrientationListener is registered at the end of every rebuild, whichever
        // branch ran above.
        k(AppointmentOrientationListener.create(this));
    }

    /** Sorts activities: newest date first, then later start minute, then newest timestamp. */
    static int compareActivities(Activity first, Activity second) {
        // Dates are compared first, newest first. Within the same date, a later start minute sorts
        // first, and equal minutes fall back to createdAt, newest first. Example: same date, first
        // at minute 600 and second at 540, returns 540 - 600 = -60, so first comes before second.
        long firstDate = first.getDate().getTime();
        long secondDate = second.getDate().getTime();
        if (firstDate != secondDate) {
            return (int) (secondDate - firstDate);
        }
        if (second.getMinuteOfDay() == first.getMinuteOfDay()) {
            return (int) (second.getCreatedAt() - first.getCreatedAt());
        }
        return second.getMinuteOfDay() - first.getMinuteOfDay();
    }

    /** Continue button of a running activity. */
    static void onContinuePressed(AppointmentForm form, Activity activity, com.codename1.s.b.a_2 evt) {
        // The form's bj() call runs before EditActivityForm opens, so it affects this form as it
        // is left.
        form.bj().a(com.codename1.s.g.a_2.l());
        new EditActivityForm(activity).cn();
    }

    /** Continue button once the appointment is finished. */
    static void onFinishedContinuePressed(com.codename1.s.b.a_2 evt) {
        // Shown instead of editing once the appointment is finished; evt is not read.
        com.codename1.f.m.a("This Activity has been ended and waiting for synchronization", 4000);
    }

    /** Delete button in the swipe drawer. */
    static void onDeleteAction(AppointmentForm form, com.codename1.f.g deleteBtn, Activity activity, com.codename1.s.b.a_2 evt) {
        // The work runs in the instance method because it needs this form's syncIncomplete flag
        // and its cX refresh.
        form.onDeletePressed(deleteBtn, activity);
    }

    /** Swiping a row open. */
    static void onRowSwiped(AppointmentForm form, Activity activity, com.codename1.s.b.a_2 evt) {
        // Unlike onDeletePressed, this path checks neither for a running activity nor for
        // syncIncomplete before asking to delete.
        if (com.codename1.s.t.a("Are you sure?", " Do you want to delete this Activity?", "Delete", "Cancel")) {
            ScheduleService.DEFAULT.deleteActivity(activity, true);
            com.codename1.f.m.a("Activity has been Deleted", 4000);
            // After the delete, the form's t() gets x(150), and then cX rebuilds the activity
            // list.
            form.t().x(150);
            form.cX();
        }
    }

    /** Form listener: revalidates the activity list. */
    static void onOrientationChanged(AppointmentForm form, com.codename1.s.b.a_2 evt) {
        if (com.codename1.s.u.c().V()) {
            form.activityList.N();
        } else {
            form.activityList.N();
        }
    }

    /**
     * The cases are checked in order: a running activity, then incomplete synchronization, then a
     * confirmed delete. Only the last one deletes anything.
     */
    private void onDeletePressed(com.codename1.f.g deleteBtn, Activity activity) {
        // Both calls change the delete button's bj() style before any case is checked, so they run
        // even when the delete is refused.
        deleteBtn.bj().a(16007990);
        deleteBtn.bj().a(com.codename1.s.g.a_2.l());
        // An end minute of -1 marks a running activity, which must be finished before it can be
        // deleted; the list is refreshed so the row is shown again.
        if (activity.getEndMinuteOfDay() == -1) {
            com.codename1.f.m.a("Need to finish the activity before deleting it", 4000);
            cX();
        } else if (syncIncomplete) {
            com.codename1.f.m.a("Please Tap on Finish Appointment Button. Synchronization is Incomplete.", 4000);
            // The "Loading Activities.." dialog is shown before cX and closed right after it
            // returns.
            com.codename1.s.t loadingDialog = new com.codename1.s.t(new com.codename1.s.e.a_2(2));
            loadingDialog.b("North", new com.codename1.s.ai("Loading Activities..", "DialogBody"));
            loadingDialog.b("Center", new com.codename1.f.d());
            loadingDialog.co();
            cX();
            loadingDialog.cp();
        } else if (com.codename1.s.t.a("Are you sure?", " Do you want to delete this Activity?", "Delete", "Cancel")) {
            // The activity is deleted with true, then cX rebuilds the list before the confirmation
            // message is shown.
            ScheduleService.DEFAULT.deleteActivity(activity, true);
            cX();
            com.codename1.f.m.a("Activity has been Deleted", 4000);
            t().x(150);
        }
    }
}
