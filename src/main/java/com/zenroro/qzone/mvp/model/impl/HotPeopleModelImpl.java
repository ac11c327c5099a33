/*
 * Fetches HotPeopleData through ApiServiceManager.hotPeople() and hands it to an
 * OnHotPeopleListener. The work is subscribed on the RxJava IO scheduler, and observeOn moves
 * onNext and onError to the Android main thread, so the listener may update views directly.
 * Responses carrying a non-zero error code land in onFailure with the error text, while exceptions
 * in the stream land in onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.HotPeopleData;
import com.zenroro.qzone.mvp.model.HotPeopleModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HotPeopleModelImpl implements HotPeopleModel {
    /**
     * Stored from the constructor and read from inside the anonymous Observer, so it must stay
     * non-null while a call is pending.
     */
    OnHotPeopleListener onHotPeopleListener;

    public HotPeopleModelImpl(OnHotPeopleListener onHotPeopleListener){
        this.onHotPeopleListener = onHotPeopleListener;
    }

    @Override
    public void hotPeople() {
        ApiServiceManager
                .hotPeople()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotPeopleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotPeopleData hotPeopleData) {
                        // Only code 0 calls onSuccess; any other code goes to onFailure.
                        if(hotPeopleData.getError_code() == 0){
                            onHotPeopleListener.onSuccess(hotPeopleData);
                        }else{
                            onHotPeopleListener.onFailure(hotPeopleData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onHotPeopleListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Declares the success callback, which receives the full HotPeopleData.
     */
    public interface  OnHotPeopleListener extends BaseListener {
        void onSuccess(HotPeopleData hotPeopleData);
    }
}
