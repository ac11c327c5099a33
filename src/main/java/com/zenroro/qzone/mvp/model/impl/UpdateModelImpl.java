/*
 * Sends an update for an id and a bmob_order_id and reports the outcome to an OnUpdateListener.
 * The request runs on an IO thread with callbacks on the Android main thread. On error_code 0,
 * onSuccess receives only the String from getResult, not the UpdateData itself. Other codes go to
 * onFailure with the response's error, and stream errors go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.UpdateData;
import com.zenroro.qzone.mvp.model.UpdateModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateModelImpl implements UpdateModel {

    OnUpdateListener onUpdateListener;

    public UpdateModelImpl(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public void update(String id, String bmob_order_id) {
        // Both identifiers are forwarded unchanged; this class does not check that either is
        // non-empty.
        ApiServiceManager.update(id, bmob_order_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdateData updateData) {
                if (updateData.getError_code() == 0) {
                    onUpdateListener.onSuccess(updateData.getResult());
                }else {
                    onUpdateListener.onFailure(updateData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onUpdateListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * onSuccess takes a String, so listeners depend only on the result text and never on the
     * UpdateData class.
     */
    public interface OnUpdateListener extends BaseListener {
        void onSuccess(String result);
    }
}
