/*
 * Loads OrdersData using an integer-valued map of parameters and gives the result to an
 * OnOrdersListener. orders(map) subscribes on the IO scheduler and observes on the Android main
 * thread. Code 0 delivers the whole OrdersData to onSuccess; other codes deliver getError() to
 * onFailure, and stream errors reach onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.OrdersData;
import com.zenroro.qzone.mvp.model.OrdersModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrdersModelImpl implements OrdersModel {
    OnOrdersListener onOrdersListener;

    public OrdersModelImpl(OnOrdersListener onOrdersListener){
        this.onOrdersListener = onOrdersListener;
    }

    @Override
    public void orders(Map<String, Integer> map) {
        ApiServiceManager
                .orders(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrdersData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrdersData ordersData) {
                        if(ordersData.getError_code() == 0){
                            onOrdersListener.onSuccess(ordersData);
                        }else{
                            onOrdersListener.onFailure(ordersData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onOrdersListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implemented by the caller to receive the full OrdersData; the failure callbacks come from
     * BaseListener.
     */
    public interface OnOrdersListener extends BaseListener {
        void onSuccess(OrdersData data);
    }
}
