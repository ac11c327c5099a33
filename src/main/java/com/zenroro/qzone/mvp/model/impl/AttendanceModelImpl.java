/*
 * Requests AttendanceData off the calling thread and reports the outcome to the listener given at
 * construction. attendance() subscribes to ApiServiceManager.attendance() with work on the RxJava
 * IO scheduler, and observeOn delivers onNext and onError on the Android main thread, so listener
 * code may touch views. A response whose error code is 0 reaches onSuccess, any other code reaches
 * onFailure with the response's error text, and a stream error reaches onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.AttendanceData;
import com.zenroro.qzone.mvp.model.AttendanceModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AttendanceModelImpl implements AttendanceModel {
    /**
     * Target of the result callbacks; it is read without a null check, so it must be non-null by
     * the time a response or error arrives.
     */
    OnAttendanceListener onAttendanceListener;

    public AttendanceModelImpl(OnAttendanceListener onAttendanceListener){
        this.onAttendanceListener = onAttendanceListener;
    }

    @Override
    public void attendance() {
        ApiServiceManager
                .attendance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AttendanceData attendanceData) {
                        if(attendanceData.getError_code() == 0){
                            onAttendanceListener.onSuccess(attendanceData);
                        }else{
                            onAttendanceListener.onFailure(attendanceData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onAttendanceListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface  OnAttendanceListener extends BaseListener {
        void onSuccess(AttendanceData data);
    }
}
