/*
 * Fetches shuoshuo data and routes each response to one of three OnShuoshuoListener outcomes, with
 * onError for failures of the stream. The request runs on an IO thread and the callbacks on the
 * Android main thread. OnShuoshuoListener adds onPrivilege beside the BaseListener callbacks, so
 * that one error code can be handled apart from the rest.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.ShuoshuoData;
import com.zenroro.qzone.mvp.model.ShuoshuoModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShuoshuoModelImpl implements ShuoshuoModel {

    OnShuoshuoListener onShuoshuoListener;

    public ShuoshuoModelImpl(OnShuoshuoListener onShuoshuoListener) {
        this.onShuoshuoListener = onShuoshuoListener;
    }

    @Override
    public void shuoshuo() {
        ApiServiceManager.shuoshuo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShuoshuoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ShuoshuoData shuoshuoData) {
                // The checks run in order: 0 gives onSuccess, 403 gives onPrivilege with the
                // response's error, and any other code, say 500, falls through to onFailure.
                if (shuoshuoData.getError_code() == 0) {
                    onShuoshuoListener.onSuccess(shuoshuoData);
                } else if (shuoshuoData.getError_code() == 403) {
                    onShuoshuoListener.onPrivilege(shuoshuoData.getError());
                } else {
                    onShuoshuoListener.onFailure(shuoshuoData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onShuoshuoListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnShuoshuoListener extends BaseListener {
        void onSuccess(ShuoshuoData data);
        void onPrivilege(String message);
    }
}
