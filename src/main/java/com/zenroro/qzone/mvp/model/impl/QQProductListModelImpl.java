/*
 * Fetches a product list for one cheat_id through ApiServiceManager and reports the outcome to the
 * listener given to the constructor. qqProductList runs the request on an IO thread and delivers
 * every Observer callback on the Android main thread. There, onNext sorts each response by
 * error_code: 0 passes the whole QQProductListData to onSuccess, any other code passes the
 * response's error to onFailure, and errors raised by the stream itself go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.QQProductListData;
import com.zenroro.qzone.mvp.model.QQProductListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QQProductListModelImpl implements QQProductListModel {

    /**
     * Set once by the constructor and never checked for null, so a null listener shows up as an
     * exception inside a callback, not at construction.
     */
    OnQQProductListListener onQQProductListListener;

    public QQProductListModelImpl(OnQQProductListListener onQQProductListListener) {
        this.onQQProductListListener = onQQProductListListener;
    }

    @Override
    public void qqProductList(String cheat_id) {
        ApiServiceManager.qqProductList(cheat_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QQProductListData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QQProductListData qqProductListData) {
                // Only error_code 0 counts as success; for example 1 or -1 both take the onFailure
                // branch.
                if (qqProductListData.getError_code() == 0) {
                    onQQProductListListener.onSuccess(qqProductListData);
                }else {
                    onQQProductListListener.onFailure(qqProductListData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onQQProductListListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnQQProductListListener extends BaseListener {
        void onSuccess(QQProductListData data);
    }
}
