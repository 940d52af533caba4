/*
 * Copies a slider reading into the finish form's appointment data whenever a is called.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.aw;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stores the slider value ratingSlider.c() as the rating, as ActivityRatingListener does.
 */
final class FinishRatingListener implements b_2 {
    private final FinishAppointmentForm form;
    private final aw ratingSlider;

    private FinishRatingListener(FinishAppointmentForm form, aw ratingSlider) {
        this.form = form;
        this.ratingSlider = ratingSlider;
    }

    public static b_2 create(FinishAppointmentForm form, aw ratingSlider) {
        return new FinishRatingListener(form, ratingSlider);
    }

    @Override
    public void a(a_2 evt) {
        // Both form.appointmentData and ratingSlider.c() are read at call time, so the latest
        // reading goes to whatever object the field holds at that moment.
        form.appointmentData.setRating(ratingSlider.c());
    }
}
