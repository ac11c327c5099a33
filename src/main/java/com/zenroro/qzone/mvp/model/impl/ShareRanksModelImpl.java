/*
 * Requests share-ranking data with no arguments and reports it to an OnShareRanksListener.
 * subscribeOn moves the network call to an IO thread, and observeOn brings each callback back to
 * the Android main thread. onNext sorts responses by error_code, and errors raised by the stream
 * go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.ShareRanksData;
import com.zenroro.qzone.mvp.model.ShareRanksModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareRanksModelImpl implements ShareRanksModel {

    OnShareRanksListener onShareRanksListener;

    public ShareRanksModelImpl(OnShareRanksListener onShareRanksListener) {
        this.onShareRanksListener = onShareRanksListener;
    }

    @Override
    public void shareRanks() {
        ApiServiceManager.shareRanks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareRanksData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ShareRanksData shareRanksData) {
                // Success calls onSuccess as declared in OnShareRanksListener. Any nonzero code
                // calls onFailure.
                if (shareRanksData.getError_code() == 0) {
                    onShareRanksListener.onSuccess(shareRanksData);
                } else {
                    onShareRanksListener.onFailure(shareRanksData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onShareRanksListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnShareRanksListener extends BaseListener {
        void onSuccess(ShareRanksData data);
    }
}
