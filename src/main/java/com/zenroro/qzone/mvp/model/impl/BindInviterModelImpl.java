/*
 * Sends an inviter string to ApiServiceManager.bindInviter and reports the result to an
 * OnBindInviterListener. The call is subscribed on the IO scheduler and observed on the Android
 * main thread, so the caller is not blocked and the callbacks run on the UI thread. Error code 0
 * yields onSuccess with the full BindInviterData; other codes yield onFailure, and stream errors
 * yield onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.BindInviterData;
import com.zenroro.qzone.mvp.model.BindInviterModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindInviterModelImpl implements BindInviterModel {
    OnBindInviterListener onBindInviterListener;

    public BindInviterModelImpl(OnBindInviterListener onBindInviterListener){
        this.onBindInviterListener = onBindInviterListener;
    }

    @Override
    public void bindInviter(String inviter) {
        ApiServiceManager
                .bindInviter(inviter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindInviterData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindInviterData bindInviterData) {
                        if(bindInviterData.getError_code() == 0){
                            onBindInviterListener.onSuccess(bindInviterData);
                        }else{
                            onBindInviterListener.onFailure(bindInviterData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onBindInviterListener.onError(e);
                    }

                    // Nothing happens on completion, because the success or failure decision is
                    // already made in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface  OnBindInviterListener extends BaseListener {
        void onSuccess(BindInviterData data);
    }
}
