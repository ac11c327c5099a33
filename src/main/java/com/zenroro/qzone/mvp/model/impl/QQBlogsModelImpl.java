/*
 * Loads QQBlogsData through ApiServiceManager.qqBlogs() and routes the response to one of three
 * listener callbacks. The work runs on the IO scheduler, and onNext and onError run on the Android
 * main thread. onNext checks two error codes in order, so code 403 gets its own callback instead
 * of the generic failure path.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.QQBlogsData;
import com.zenroro.qzone.mvp.model.QQBlogsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QQBlogsModelImpl implements QQBlogsModel {
    OnQQBlogsListener onQQBlogsListener;

    public QQBlogsModelImpl(OnQQBlogsListener onQQBlogsListener){
        this.onQQBlogsListener = onQQBlogsListener;
    }

    @Override
    public void qqBlogs() {
        ApiServiceManager
                .qqBlogs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QQBlogsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QQBlogsData QQBlogsData) {
                        // Example: code 0 calls onSuccess, code 403 calls onPrivilege, and code
                        // 500 falls through to onFailure with the error text.
                        if(QQBlogsData.getError_code() == 0){
                            onQQBlogsListener.onSuccess(QQBlogsData);
                        }else if(QQBlogsData.getError_code() == 403){
                            // 403: the user lacks the privilege for this content
                            onQQBlogsListener.onPrivilege(QQBlogsData.getError());
                        }else{
                            onQQBlogsListener.onFailure(QQBlogsData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onQQBlogsListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnQQBlogsListener extends BaseListener {
        /**
         * Declared here rather than in BaseListener, so every implementer must handle the 403
         * case.
         */
        void onPrivilege(String err);

        void onSuccess(QQBlogsData data);
    }
}
