/*
 * Connects a BindInviterView to a BindInviterModel for a bindInviter request. bindInviter forwards
 * the String to the model, which calls this presenter back because the constructor registers it as
 * the listener. Each of the three callbacks hides progress first and then passes the
 * BindInviterData, throwable or failure message to the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.BindInviterData;
import com.zenroro.qzone.mvp.model.BindInviterModel;
import com.zenroro.qzone.mvp.model.impl.BindInviterModelImpl;
import com.zenroro.qzone.mvp.presenter.BindInviterPresenter;
import com.zenroro.qzone.mvp.view.BindInviterView;

public class BindInviterPresenterImpl implements BindInviterPresenter, BindInviterModelImpl.OnBindInviterListener {

    private BindInviterView bindInviterView;
    private BindInviterModel bindInviterModel;

    public BindInviterPresenterImpl(BindInviterView bindInviterView) {
        this.bindInviterView = bindInviterView;
        this.bindInviterModel = new BindInviterModelImpl(this);
    }

    @Override
    public void onSuccess(BindInviterData result) {
        bindInviterView.hideProgress();
        bindInviterView.loadBindInviterResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        bindInviterView.hideProgress();
        bindInviterView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        bindInviterView.hideProgress();
        bindInviterView.showFailure(error);

    }

    /**
     * The String goes to the model unchanged, and no progress is shown at this point.
     */
    @Override
    public void bindInviter(String num) {
        bindInviterModel.bindInviter(num);
    }
}
