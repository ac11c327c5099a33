/*
 * Bridges an AttendanceView and an AttendanceModel for one attendance request. The constructor
 * builds the model with this presenter as its listener, attendance() forwards to the model, and
 * the model answers through onSuccess, onError or onFailure. Each callback first hides progress
 * and then hands the data, throwable or message to the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.AttendanceData;
import com.zenroro.qzone.mvp.model.AttendanceModel;
import com.zenroro.qzone.mvp.model.impl.AttendanceModelImpl;
import com.zenroro.qzone.mvp.presenter.AttendancePresenter;
import com.zenroro.qzone.mvp.view.AttendanceView;

public class AttendancePresenterImpl implements AttendancePresenter, AttendanceModelImpl.OnAttendanceListener {

    private AttendanceView attendanceView;
    private AttendanceModel attendanceModel;

    public AttendancePresenterImpl(AttendanceView attendanceView) {
        this.attendanceView = attendanceView;
        this.attendanceModel = new AttendanceModelImpl(this);
    }

    /**
     * call when the attendance request succeeds
     */
    @Override
    public void onSuccess(AttendanceData result) {
        attendanceView.hideProgress();
        attendanceView.loadAttendanceResult(result);
    }

    /**
     * call when the attendance request fails with an error
     */
    @Override
    public void onError(Throwable throwable) {
        attendanceView.hideProgress();
        attendanceView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        attendanceView.hideProgress();
        attendanceView.showFailure(error);

    }


    /**
     * This forwards without calling showProgress, so this class only ever hides the progress
     * indicator.
     */
    @Override
    public void attendance() {
        attendanceModel.attendance();
    }

}
