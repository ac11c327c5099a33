/*
 * Forwards a String-to-String order map to an OrderModel built with this presenter as its
 * listener, without showing progress. The result comes back as the nested OrderData.OrderResult,
 * which the view loads before progress is hidden. On error or failure, progress is hidden first.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.OrderData;
import com.zenroro.qzone.mvp.model.OrderModel;
import com.zenroro.qzone.mvp.model.impl.OrderModelImpl;
import com.zenroro.qzone.mvp.presenter.OrderPresenter;
import com.zenroro.qzone.mvp.view.OrderView;

import java.util.Map;

public class OrderPresenterImpl implements OrderPresenter, OrderModelImpl.OnOrderListener {

    OrderView orderView;
    OrderModel orderModel;

    public OrderPresenterImpl(OrderView orderView) {
        this.orderView = orderView;
        this.orderModel = new OrderModelImpl(this);
    }

    @Override
    public void onSuccess(OrderData.OrderResult result) {
        orderView.loadOrderResult(result);
        orderView.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {
        orderView.hideProgress();
        orderView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        orderView.hideProgress();
        orderView.showFailure(error);

    }

    @Override
    public void order(Map<String, String> map) {
        orderModel.order(map);
    }
}
