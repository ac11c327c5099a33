/*
 * Fetches broadcasts for a BroadcastsView through a BroadcastsModel that is built with this
 * presenter as its listener. broadcasts(count) passes the String count straight on. The model's
 * answer arrives through onSuccess, onError or onFailure, and each of these hides progress and
 * then forwards to the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.BroadcastsData;
import com.zenroro.qzone.mvp.model.BroadcastsModel;
import com.zenroro.qzone.mvp.model.impl.BroadcastsModelImpl;
import com.zenroro.qzone.mvp.presenter.BroadcastsPresenter;
import com.zenroro.qzone.mvp.view.BroadcastsView;

public class BroadcastsPresenterImpl implements BroadcastsPresenter, BroadcastsModelImpl.OnBroadcastsListener {

    /**
     * These fields are package-private, so classes in the same package can read or replace the
     * view and the model.
     */
    BroadcastsView broadcastsView;
    BroadcastsModel broadcastsModel;

    public BroadcastsPresenterImpl(BroadcastsView broadcastsView) {

        this.broadcastsView = broadcastsView;
        this.broadcastsModel = new BroadcastsModelImpl(this);
    }


    @Override
    public void onSuccess(BroadcastsData result) {
        broadcastsView.hideProgress();
        broadcastsView.onLoadBroadcastsResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        broadcastsView.hideProgress();
        broadcastsView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        broadcastsView.hideProgress();
        broadcastsView.showFailure(error);
    }



    @Override
    public void broadcasts(String count) {
        broadcastsModel.broadcasts(count);
    }
}
