/*
 * Collects the details for finishing an appointment: an end date and time, billing-code option
 * buttons, billing notes, the confirmer's name, a phone with extension, an optional PIN, a
 * signature and a submit button. Each input gets its own listener object that copies its value
 * into the shared appointmentData record as it changes. SubmitListener then validates the inputs
 * and stores the final name and phone. Changes to the end-time pickers route through
 * validateTimes, which compares the chosen minute with the appointment start and the current
 * clock.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.f.m;
import com.codename1.k.f;
import com.codename1.s.aa;
import com.codename1.s.ac;
import com.codename1.s.ai;
import com.codename1.s.ar;
import com.codename1.s.aw;
import com.codename1.s.bb;
import com.codename1.s.f_2;
import com.codename1.s.g_2;
import com.codename1.s.n;
import com.codename1.s.r;
import com.codename1.s.u;
import com.codename1.s.x;
import com.codename1.s.y;
import com.codename1.s.e.d;
import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.Appointment;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Calendar;
import java.util.Date;

public class FinishAppointmentForm extends BaseForm {

	/**
	 * One option button is made per label, and optionButtons is sized from this array. This field
	 * must therefore stay declared before optionButtons.
	 */
	String optionLabels[] = ScheduleService.DEFAULT.getBillingCodes(true);
	ar optionButtons[] = new ar[optionLabels.length];
	private g_2 optionGroup = new g_2();

	/**
	 * Starts at 4f and becomes 6.5f in the constructor when u.c().W() is true. Its only use is the
	 * submit button's icon size.
	 */
	private float iconSize = 4f;
	int selectedOption = -1;
	int selectedIndex = -1;
	/**
	 * The single record per form that every field listener writes into and that SubmitListener
	 * reads and completes.
	 */
	Activity appointmentData = new Activity();
	/**
	 * The date-only field paired with endTimepicker in the separate-picker branch. EndDateListener
	 * reaches it through the form.
	 */
	k endDateField = new k();
	n endTimeField;
	/**
	 * Holds the outcome of the latest validateTimes call.
	 */
	boolean hasTimeError = false;

	public FinishAppointmentForm(Appointment appointment) {

		super("Finish Appointment", com.codename1.s.e.b_2.a());

		centerContainer.G(true);

		if (u.c().W()) {
			iconSize = 6.5f;
		}

		bb confirmerName = new bb("", "Confirmer's Name", 20, 0);
		confirmerName.h(524288);
		new bb("", "  Confirmer's Phone", 20, 3);
		bb confirmerPhone = new bb("", "  Confirmer's Phone", 10, 3);
		confirmerPhone.a("TextField");
		bb confirmerPhoneExtn = new bb("", " Extn", 4, 3);
		confirmerPhoneExtn.a("TextField");
		ai verticalSpace = new ai("-");
		bb confirmerPin = new bb("", "Confirmer's PIN", 20, 2);
		// These settings are read once, so each flag keeps the value the setting had when the form
		// was built. The PIN display uses isValid, while the four required flags use isEnabled.
		boolean isShowPin = ScheduleService.DEFAULT.isValid("ShowHidePINforVerificationForMobile");
		boolean isNameRequired = ScheduleService.DEFAULT.isEnabled("ConfirmerNameForMobileRequired");
		boolean isPhoneRequired = ScheduleService.DEFAULT.isEnabled("ConfirmerPhoneForMobileRequired");
		boolean isSignatureRequired = ScheduleService.DEFAULT.isEnabled("ConfirmerSignatureForMobileRequired");
		boolean isPinRequired = ScheduleService.DEFAULT.isEnabled("ConfirmerPINForMobileRequired");
		// The values 10 and 4 match the exact phone length and the maximum extension length that
		// SubmitListener enforces.
		confirmerPhone.u(10);
		confirmerPhoneExtn.u(4);

		f_2 submitButton = new f_2("Submit");
		y.a(submitButton, '\ue876', iconSize);
		FormUtils.styleComponents(submitButton);

		aw ratingSlider = FormUtils.createRatingWidget();
		ratingSlider.f(ratingSlider.x());
		final com.codename1.f.j signature = new com.codename1.f.j();

		com.codename1.f.a_2 options = new com.codename1.f.a_2();
		options.G(false);

		// Button i is named "rdb"+i, labelled optionLabels[i] and added to optionGroup.
		// SubmitListener scans the buttons in this same index order.
		for (int i = 0; i < optionLabels.length; i++) {
			optionButtons[i] = new ar();
			optionButtons[i].h("rdb" + i);
			optionButtons[i].c(optionLabels[i]);
			optionGroup.a(optionButtons[i]);
		}

		// Each listener keeps a reference to this form, so edits reach appointmentData before
		// submit. The phone and extension fields both get listeners that read both fields.
		confirmerName.g(ConfirmerNameListener.create(this, confirmerName));

		confirmerPhone.g(ConfirmerPhoneListener.create(this, confirmerPhone, confirmerPhoneExtn));
		confirmerPhoneExtn.g(ConfirmerExtnListener.create(this, confirmerPhone, confirmerPhoneExtn));
		confirmerPin.g(ConfirmerPinListener.create(this, confirmerPin));
		ratingSlider.g(FinishRatingListener.create(this, ratingSlider));
		options.a("Activity Incomplete Options", com.codename1.s.e.b_2.a(optionButtons));
		
		bb billingNotes = new bb("", "Billing Notes", 100, 0);
		billingNotes.j(" Billing Notes");
		billingNotes.u(0x10000);
		billingNotes.u(true);

		
		billingNotes.g(BillingNotesListener.create(this, billingNotes));

		endDateField.y(1);
		endDateField.a(new Date());

		k endDateTimepicker = new k();
		f format = new f("MMMM dd, yyyy, hh:mm aa");
		endDateTimepicker.a("TextField");
		endDateTimepicker.y(3);
		endDateTimepicker.a(new Date());
		endDateTimepicker.a(format);

		final k endTimepicker = new k();

		endTimepicker.a("TextField");
		endTimepicker.y(2);

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// This is the current time as minutes since midnight: 14:35 gives 14*60+35 = 875.
		endTimepicker.z(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get((Calendar.MINUTE)));

		endTimepicker.j(true);

		// Either one combined date-time picker, checked by EndDateTimeListener, or the time
		// picker paired with endDateField, checked by EndTimeListener and EndDateListener.
		if (u.c().j(3)) {

			endTimeField = endDateTimepicker;

		} else {
			endTimeField = d.a(2, endTimepicker, endDateField);
		}

		// Both pickers get listeners whichever branch above was taken. EndDateListener receives
		// endTimepicker, so a date change is validated with that picker's minutes.
		endTimepicker.g(EndTimeListener.create(this, appointment, endTimepicker));
		endTimepicker.j(true);
		endDateField.g(EndDateListener.create(this, appointment, endTimepicker));
		endDateTimepicker.g(EndDateTimeListener.create(this, appointment, endDateTimepicker));

		// The settings flags are passed as values, so later changes to the settings do not reach
		// this listener. The signature component is passed so that its m() can be tested for null.
		submitButton.g(SubmitListener.create(this, confirmerPhone, confirmerPhoneExtn, confirmerPin, confirmerName, isSignatureRequired, signature, isShowPin, isPinRequired, isNameRequired, isPhoneRequired));

		signature.a(new com.codename1.s.b.b_2() {

			// Copies the drawn signature onto a white image and stores it
			@Override
			public void a(com.codename1.s.b.a_2 evt) {

				ac signatureImg = signature.m().c(300, 100);
				ac dest = ac.a(signatureImg.a(), signatureImg.b(), 0xffffffff);
				aa g = dest.k();
				g.a(true);
				g.a(signatureImg, 0, 0);
				appointmentData.setSignature(dest);
			}
		});

		com.codename1.s.j.a_2 phoneLayout = new com.codename1.s.j.a_2(1, 2);

		r phoneRow = new r(phoneLayout);
		phoneRow.b(phoneLayout.c().c(70), confirmerPhone);
		phoneRow.b(phoneLayout.c().c(30), confirmerPhoneExtn);

		// The components stack in this order: end time, options, billing notes, name, phone row,
		// the optional PIN, then the signature and the submit button.
		centerContainer.q(endTimeField).q(options).q(com.codename1.f.b_2.a(billingNotes)).q(com.codename1.f.b_2.a(confirmerName))
				.q(phoneRow);
		// The PIN field shows when its setting is valid, as SubmitListener then checks it.
		if (isShowPin) {
			centerContainer.q(confirmerPin);
		}
		centerContainer.q(signature).q(submitButton);

		// The menu is built only after all content has been added.
		FormUtils.buildMenu(this);

	}

	// Flags an end time before the appointment start or after the current time
	void validateTimes(final Appointment appointment, k dateField,

			k timeField) {

		// Cleared first, so a correction made since the last call removes the earlier error.
		hasTimeError = false;

		Calendar scal = Calendar.getInstance();
		scal.setTime(dateField.co());

		// When timeField is null, the time part already held by the date field is kept.
		if (timeField != null) {
			// cr() is split as minutes since midnight: 875 gives hour 14 and minute 35.
			scal.set(Calendar.HOUR_OF_DAY, timeField.cr() / 60);
			scal.set(Calendar.MINUTE, timeField.cr() % 60);

		}

		// All three instants are cut to whole minutes since the epoch by dividing milliseconds by
		// 60000, so seconds never decide the result.
		final long pickedTime = scal.getTime().getTime() / (60 * 1000);

		Calendar acal = Calendar.getInstance();
		acal.setTime(appointment.getStart());
		final long appointmentTime = acal.getTime().getTime() / (60 * 1000);

		Calendar ccal = Calendar.getInstance();
		ccal.setTime(new Date());
		final long currentTime = ccal.getTime().getTime() / (60 * 1000);

		final long timeElapsedInMins = pickedTime - appointmentTime;

		final long RemainingTimeInmins = pickedTime - currentTime;

		x font = x.c("native:MainBold", "native:MainBold").a(u.c().a(3, true), 0);
		new com.codename1.s.g.g(16123398, 0, font, (byte) 0);

		// Example: a start of 10:00 and a picked time of 09:45 give -15, which is an error. A
		// picked time equal to the start gives 0 and passes.
		if (timeElapsedInMins < 0) {

			hasTimeError = true;
			m.a(" End time must be after start date/time of the Activity ", 4000);

		}

		// The two checks are independent, so one call can set the error and pass two messages. A
		// picked time within the current minute gives 0 and passes.
		if (RemainingTimeInmins > 0) {

			hasTimeError = true;
			m.a("  End time cannot be after the current date/time ", 4000);

		}

	}

	/**
	 * Returns true only when every character is between '0' and '9', so "12a" gives false. An
	 * empty string returns true, which lets an empty phone and extension pass SubmitListener's
	 * digit check. A null argument throws.
	 */
	public boolean isNumeric(String s) {
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch < '0' || ch > '9') {
				return false;
			}
		}

		return true;

	}

}
