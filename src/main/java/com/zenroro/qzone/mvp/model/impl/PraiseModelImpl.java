/*
 * Fetches PraiseData through ApiServiceManager.praise() and reports it to an OnPraiseListener. The
 * work runs on the IO scheduler, and results are delivered on the Android main thread, so the
 * listener runs on the UI thread. onNext chooses between onSuccess and onFailure from the error
 * code, and onError receives stream exceptions.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.PraiseData;
import com.zenroro.qzone.mvp.model.PraiseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PraiseModelImpl implements PraiseModel {

    OnPraiseListener onPraiseListener;

    public PraiseModelImpl(OnPraiseListener onPraiseListener){
        this.onPraiseListener = onPraiseListener;
    }

    @Override
    public void praise() {

        ApiServiceManager
                .praise()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PraiseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseData praiseData) {
                        // Code 0 passes the whole PraiseData on; for example, code 3 passes only
                        // the getError() text to onFailure.
                        if(praiseData.getError_code() == 0){
                            onPraiseListener.onSuccess(praiseData);
                        }else{
                            onPraiseListener.onFailure(praiseData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onPraiseListener.onError(e);
                    }

                    // Completion carries no data, so nothing is done here.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface  OnPraiseListener extends BaseListener {
        void onSuccess(PraiseData data);
    }
}
