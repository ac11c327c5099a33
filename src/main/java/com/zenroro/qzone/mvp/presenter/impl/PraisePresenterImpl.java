/*
 * Relays a praise request from a PraiseView to a PraiseModel that holds this presenter as its
 * listener. praise() forwards directly, without showing progress. The model's answer comes back
 * through onSuccess, onError or onFailure, and each of these hides progress before it updates the
 * view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.PraiseData;
import com.zenroro.qzone.mvp.model.PraiseModel;
import com.zenroro.qzone.mvp.model.impl.PraiseModelImpl;
import com.zenroro.qzone.mvp.presenter.PraisePresenter;
import com.zenroro.qzone.mvp.view.PraiseView;

public class PraisePresenterImpl implements PraisePresenter, PraiseModelImpl.OnPraiseListener {

    private PraiseView praiseView;
    private PraiseModel praiseModel;

    public PraisePresenterImpl(PraiseView praiseView) {
        this.praiseView = praiseView;
        // The model is built after the view is set, so the view field is already assigned when the
        // model first gets this presenter.
        this.praiseModel = new PraiseModelImpl(this);
    }

    @Override
    public void onSuccess(PraiseData result) {
        praiseView.hideProgress();
        praiseView.loadPraiseResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        praiseView.hideProgress();
        praiseView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {
        praiseView.hideProgress();
        praiseView.showFailure(error);

    }

    @Override
    public void praise() {
        praiseModel.praise();
    }
}
