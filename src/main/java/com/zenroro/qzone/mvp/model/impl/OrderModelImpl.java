/*
 * Sends a string map to ApiServiceManager.order and reports the result to an OnOrderListener on
 * the Android main thread. The call runs on the IO scheduler; error code 0 sends the nested
 * OrderData.OrderResult to onSuccess, and other codes send getError() to onFailure. Stream errors
 * are logged through Logger before they reach onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.OrderData;
import com.zenroro.qzone.mvp.model.OrderModel;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderModelImpl implements OrderModel {
    OnOrderListener onOrderListener;

    public OrderModelImpl(OnOrderListener onOrderListener){
        this.onOrderListener = onOrderListener;
    }

    @Override
    public void order(Map<String, String> map) {

        ApiServiceManager
                .order(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderData orderData) {

                        if(orderData.getError_code() == 0){
                            onOrderListener.onSuccess(orderData.getResult());
                        }else{
                            onOrderListener.onFailure(orderData.getError());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The message is appended to a fixed prefix; if getMessage() returns null,
                        // string concatenation logs "check--null" rather than throwing.
                        Logger.e("check--"+e.getMessage());
                        // Logging comes first, so the failure is recorded even if the listener's
                        // handler throws.
                        onOrderListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnOrderListener extends BaseListener {
        void onSuccess(OrderData.OrderResult data);
    }
}
