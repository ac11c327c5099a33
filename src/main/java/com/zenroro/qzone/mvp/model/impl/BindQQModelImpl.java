/*
 * Passes the qq string to ApiServiceManager.bindQQ and reports the outcome on the Android main
 * thread, with the work subscribed on the IO scheduler. Unlike listeners that receive a whole
 * response object, OnBindQQListener.onSuccess gets only the String from getResult(). Non-zero
 * error codes go to onFailure with the error text, and stream errors go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.BindQQData;
import com.zenroro.qzone.mvp.model.BindQQModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindQQModelImpl implements BindQQModel {

    OnBindQQListener onBindQQListener;

    public BindQQModelImpl(OnBindQQListener onBindQQListener){
        this.onBindQQListener = onBindQQListener;
    }

    @Override
    public void bindQQ(String qq) {

        ApiServiceManager
                .bindQQ(qq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindQQData>() {
                    // The Disposable is ignored, so the subscription is not tracked by this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindQQData bindQQData) {

                        if(bindQQData.getError_code() == 0){
                            // Only the result string reaches the listener, so no other field of
                            // BindQQData is passed on.
                            onBindQQListener.onSuccess(bindQQData.getResult());
                        }else{
                            onBindQQListener.onFailure(bindQQData.getError());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onBindQQListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    public interface  OnBindQQListener extends BaseListener {
        void onSuccess(String data);
    }
}
