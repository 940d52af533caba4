/*
 * Passes a range chosen in the picker straight to one AppointmentListModel's setDateRange.
 * Validation and reloading happen there; the model is fixed when create() is called.
 */
package com.zenvodor.fluencymobile.activity;

import java.util.Date;

final class DateRangeListener implements FormUtils.DateRangeCallback {
    private final AppointmentsForm.AppointmentListModel model;

    @Override
    public void onRangeSelected(Date startDate, Date endDate) {

        model.setDateRange(startDate, endDate);
    }

    private DateRangeListener(AppointmentsForm.AppointmentListModel model) {
        this.model = model;
    }

    public static FormUtils.DateRangeCallback create(AppointmentsForm.AppointmentListModel model) {
        return new DateRangeListener(model);
    }
}
