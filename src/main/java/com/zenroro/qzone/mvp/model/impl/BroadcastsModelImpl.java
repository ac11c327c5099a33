/*
 * Loads BroadcastsData through ApiServiceManager.broadcasts(count) and passes it to an
 * OnBroadcastsListener. The work runs on the IO scheduler, and its result is observed on the
 * Android main thread. onNext branches on the error code: 0 sends the whole BroadcastsData to
 * onSuccess, anything else sends getError() to onFailure, and a stream failure reaches onError
 * instead.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.BroadcastsData;
import com.zenroro.qzone.mvp.model.BroadcastsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BroadcastsModelImpl implements BroadcastsModel {

    OnBroadcastsListener onBroadcastsListener;

    public BroadcastsModelImpl(OnBroadcastsListener onBroadcastsListener){
        this.onBroadcastsListener = onBroadcastsListener;
    }

    @Override
    public void broadcasts(String count) {
        ApiServiceManager
                .broadcasts(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BroadcastsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BroadcastsData broadcastsData) {
                        if(broadcastsData.getError_code() == 0){
                            onBroadcastsListener.onSuccess(broadcastsData);
                        }else{
                            onBroadcastsListener.onFailure(broadcastsData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onBroadcastsListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only onSuccess is specific to this model; the failure and error callbacks are inherited from
     * BaseListener.
     */
    public interface  OnBroadcastsListener extends BaseListener {
        void onSuccess(BroadcastsData data);
    }
}
