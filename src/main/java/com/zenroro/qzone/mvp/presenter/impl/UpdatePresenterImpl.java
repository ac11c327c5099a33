/*
 * Forwards an update with an id and a bmob_order_id to the model and returns the model's reply to
 * the view. Success carries a plain String, which goes to loadUpdateResult without parsing. Each
 * callback hides progress before it shows the result or error.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.model.UpdateModel;
import com.zenroro.qzone.mvp.model.impl.UpdateModelImpl;
import com.zenroro.qzone.mvp.presenter.UpdatePresenter;
import com.zenroro.qzone.mvp.view.UpdateView;

public class UpdatePresenterImpl implements UpdateModelImpl.OnUpdateListener, UpdatePresenter {

	private UpdateView updateView;
	private UpdateModel updateModel;

	public UpdatePresenterImpl(UpdateView updateView) {
		this.updateView = updateView;
		this.updateModel = new UpdateModelImpl(this);
	}

	@Override
	public void onSuccess(String result) {
		updateView.hideProgress();
		updateView.loadUpdateResult(result);
	}

	@Override
	public void onError(Throwable throwable) {
		updateView.hideProgress();
		updateView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		updateView.hideProgress();
		updateView.showFailure(error);
	}

	@Override
	public void update(String id, String bmob_order_id) {
		updateModel.update(id, bmob_order_id);
	}


}
