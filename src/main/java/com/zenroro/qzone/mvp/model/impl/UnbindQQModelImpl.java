/*
 * Sends an unbind request through ApiServiceManager and reports the outcome to the
 * OnUnbindQQListener passed in. The call is subscribed on an IO thread and observed on the Android
 * main thread. error_code 0 delivers the whole UnbindQQData to onSuccess, other codes go to
 * onFailure with the response's error, and stream errors go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.UnbindQQData;
import com.zenroro.qzone.mvp.model.UnbindQQModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UnbindQQModelImpl implements UnbindQQModel {

    OnUnbindQQListener onUnbindQQListener;

    public UnbindQQModelImpl(OnUnbindQQListener onUnbindQQListener) {
        this.onUnbindQQListener = onUnbindQQListener;
    }

    @Override
    public void unbindQQ() {
        ApiServiceManager.unbindQQ().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UnbindQQData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UnbindQQData unbindQQData) {
                // Success is judged by error_code alone; the rest of UnbindQQData is not inspected
                // before it is passed on, so the listener must read any further detail itself.
                if (unbindQQData.getError_code() == 0) {
                    onUnbindQQListener.onSuccess(unbindQQData);
                }else {
                    onUnbindQQListener.onFailure(unbindQQData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onUnbindQQListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnUnbindQQListener extends BaseListener {
        void onSuccess(UnbindQQData data);
    }
}
