/*
 * Forwards a String-to-Integer map to an OrdersModel that is created with this presenter as its
 * listener. No progress is shown when the request starts. The model reports back through three
 * callbacks, and onError and onFailure hide progress before they pass the throwable or message to
 * the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.OrdersData;
import com.zenroro.qzone.mvp.model.OrdersModel;
import com.zenroro.qzone.mvp.model.impl.OrdersModelImpl;
import com.zenroro.qzone.mvp.presenter.OrdersPresenter;
import com.zenroro.qzone.mvp.view.OrdersView;

import java.util.Map;

/**
 * Success hides progress before calling loadOrdersResult with the full OrdersData.
 */
public class OrdersPresenterImpl implements OrdersPresenter, OrdersModelImpl.OnOrdersListener {

    OrdersView ordersView;
    OrdersModel ordersModel;

    public OrdersPresenterImpl(OrdersView ordersView) {
        this.ordersView = ordersView;
        this.ordersModel = new OrdersModelImpl(this);
    }

    @Override
    public void onSuccess(OrdersData result) {
        ordersView.hideProgress();
        ordersView.loadOrdersResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        ordersView.hideProgress();
        ordersView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        ordersView.hideProgress();
        ordersView.showFailure(error);

    }

    @Override
    public void orders(Map<String, Integer> map) {
        // The map is handed over as is, and this class reads none of its keys.
        ordersModel.orders(map);
    }
}
