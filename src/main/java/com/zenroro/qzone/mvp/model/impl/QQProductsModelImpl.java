/*
 * Requests product data for a channel and version through ApiServiceManager and hands the outcome
 * to an OnQQProductsListener. The request is subscribed on an IO thread and observed on the
 * Android main thread. A response with error_code 0 reaches onSuccess as the whole QQProductsData,
 * any other code reaches onFailure with the response's error, and stream errors reach onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.QQProductsData;
import com.zenroro.qzone.mvp.model.QQProductsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QQProductsModelImpl implements QQProductsModel {

    OnQQProductsListener onQQProductsListener;

    public QQProductsModelImpl(OnQQProductsListener onQQProductsListener) {
        this.onQQProductsListener = onQQProductsListener;
    }

    @Override
    public void qqProducts(String channel, String version) {
        // subscribeOn keeps the network call off the caller's thread, and observeOn makes every
        // Observer method below run on the main thread, so the listener may update views directly.
        ApiServiceManager.qqProducts(channel, version).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QQProductsData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QQProductsData qqProductsData) {
                if (qqProductsData.getError_code() == 0) {
                    onQQProductsListener.onSuccess(qqProductsData);
                } else {
                    onQQProductsListener.onFailure(qqProductsData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onQQProductsListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnQQProductsListener extends BaseListener {
        void onSuccess(QQProductsData data);
    }
}
