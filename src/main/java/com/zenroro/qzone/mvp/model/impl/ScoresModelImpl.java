/*
 * Loads score data for one month through ApiServiceManager and hands it to an OnScoresListener.
 * The request is subscribed on an IO thread and observed on the Android main thread. In onNext,
 * error_code 0 means success and the full ScoresData is delivered. Every other code is sent to
 * onFailure, while exceptions from the stream go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.ScoresData;
import com.zenroro.qzone.mvp.model.ScoresModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScoresModelImpl implements ScoresModel {

    OnScoresListener onScoresListener;

    public ScoresModelImpl(OnScoresListener onScoresListener) {
        this.onScoresListener = onScoresListener;
    }

    @Override
    public void scores(String month) {
        // month is forwarded as given; nothing here parses or checks its format, so any format
        // rule belongs to ApiServiceManager.scores or the server.
        ApiServiceManager.scores(month).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ScoresData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ScoresData scoresData) {
                if (scoresData.getError_code() == 0) {
                    onScoresListener.onSuccess(scoresData);
                } else {
                    onScoresListener.onFailure(scoresData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onScoresListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnScoresListener extends BaseListener {
        void onSuccess(ScoresData data);
    }
}
