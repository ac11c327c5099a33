/*
 * Fetches ConfigData and returns it to an OnConfigListener on the Android main thread. config()
 * subscribes to ApiServiceManager.config() on the IO scheduler, so the work moves off the calling
 * thread.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.ConfigData;
import com.zenroro.qzone.mvp.model.ConfigModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfigModelImpl implements ConfigModel {
    OnConfigListener onConfigListener;

    public ConfigModelImpl(OnConfigListener onConfigListener){
        this.onConfigListener = onConfigListener;
    }

    @Override
    public void config() {
        ApiServiceManager
                .config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigData configData) {
                        // Error code 0 means success and delivers the full ConfigData; for
                        // example, code 2 skips onSuccess and hands getError() to onFailure.
                        if(configData.getError_code() == 0){
                            onConfigListener.onSuccess(configData);
                        }else{
                            onConfigListener.onFailure(configData.getError());
                        }
                    }

                    // Exceptions raised in the stream land here rather than in onFailure, which
                    // only handles a received ConfigData with a non-zero code.
                    @Override
                    public void onError(Throwable e) {
                        onConfigListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callers implement this to receive the ConfigData; onFailure and onError come from
     * BaseListener.
     */
    public interface  OnConfigListener extends BaseListener {
        void onSuccess(ConfigData data);
    }
}
