/*
 * Drives a QQ binding request between a BindQQView and a BindQQModel. bindQQ shows progress and
 * forwards the String. The model, constructed with this presenter as its listener, replies through
 * onSuccess with a plain String result, or through onError or onFailure. All three callbacks hide
 * progress before they update the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.model.BindQQModel;
import com.zenroro.qzone.mvp.model.impl.BindQQModelImpl;
import com.zenroro.qzone.mvp.presenter.BindQQPresenter;
import com.zenroro.qzone.mvp.view.BindQQView;

public class BindQQPresenterImpl implements BindQQPresenter, BindQQModelImpl.OnBindQQListener {

    private BindQQView bindQQView;
    private BindQQModel bindQQModel;

    public BindQQPresenterImpl(BindQQView bindQQView) {
        this.bindQQView = bindQQView;
        this.bindQQModel = new BindQQModelImpl(this);
    }

    @Override
    public void bindQQ(String qq) {
        bindQQView.showProgress();
        bindQQModel.bindQQ(qq);
    }

    @Override
    public void onSuccess(String result) {
        bindQQView.hideProgress();
        bindQQView.loadBindQQResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        bindQQView.hideProgress();
        bindQQView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {
        bindQQView.hideProgress();
        bindQQView.showFailure(error);

    }
}
