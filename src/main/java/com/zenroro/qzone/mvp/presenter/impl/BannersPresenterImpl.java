/*
 * Runs the banners request between a BannersView and a BannersModel. banners() shows progress and
 * then asks the model, which was built with this presenter as its listener, and the model reports
 * back through one of three callbacks. Every callback hides progress before it passes the result,
 * throwable or message to the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.BannersData;
import com.zenroro.qzone.mvp.model.BannersModel;
import com.zenroro.qzone.mvp.model.impl.BannersModelImpl;
import com.zenroro.qzone.mvp.presenter.BannersPresenter;
import com.zenroro.qzone.mvp.view.BannersView;

public class BannersPresenterImpl implements BannersPresenter, BannersModelImpl.OnBannersListener {

    private BannersView bannersView;
    private BannersModel bannersModel;

    public BannersPresenterImpl(BannersView bannersView) {
        this.bannersView = bannersView;
        this.bannersModel = new BannersModelImpl(this);
    }

    @Override
    public void banners() {
        bannersView.showProgress();
        bannersModel.banners();
    }

    @Override
    public void onSuccess(BannersData result) {
        bannersView.hideProgress();
        bannersView.loadBannersResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        bannersView.hideProgress();
        bannersView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        bannersView.hideProgress();
        bannersView.showFailure(error);

    }
}
