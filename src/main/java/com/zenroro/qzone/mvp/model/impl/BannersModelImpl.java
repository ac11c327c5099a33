/*
 * Fetches BannersData in the background and hands it to an OnBannersListener on the Android main
 * thread. banners() starts the work on the IO scheduler, and observeOn switches delivery to the
 * main thread before onNext or onError run. The error code in each received BannersData picks the
 * callback.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.BannersData;
import com.zenroro.qzone.mvp.model.BannersModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BannersModelImpl implements BannersModel{


    OnBannersListener onBannersListener;

    public BannersModelImpl(OnBannersListener onBannersListener){
        this.onBannersListener = onBannersListener;
    }

    @Override
    public void banners() {
        ApiServiceManager
                .banners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannersData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannersData bannersData) {

                        // For example, error code 0 passes the whole BannersData to onSuccess,
                        // while code 1 passes only getError() to onFailure.
                        if(bannersData.getError_code() == 0){
                            onBannersListener.onSuccess(bannersData);
                        }else{
                            onBannersListener.onFailure(bannersData.getError());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onBannersListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Listener contract: onSuccess is declared here, while onFailure and onError come from
     * BaseListener.
     */
    public interface  OnBannersListener extends BaseListener {
        void onSuccess(BannersData data);
    }
}
