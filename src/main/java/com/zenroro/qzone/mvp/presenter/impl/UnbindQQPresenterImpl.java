/*
 * Asks the model to unbind, with no arguments, and relays the result to the view. The presenter is
 * registered as the model's listener in the constructor and receives UnbindQQData, a Throwable or
 * a failure string.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.UnbindQQData;
import com.zenroro.qzone.mvp.model.UnbindQQModel;
import com.zenroro.qzone.mvp.model.impl.UnbindQQModelImpl;
import com.zenroro.qzone.mvp.presenter.UnbindQQPresenter;
import com.zenroro.qzone.mvp.view.UnbindQQView;

public class UnbindQQPresenterImpl implements UnbindQQPresenter, UnbindQQModelImpl.OnUnbindQQListener {

	UnbindQQView unbindQQView;
	UnbindQQModel unbindQQModel;
	
	public UnbindQQPresenterImpl(UnbindQQView unbindQQView) {
		this.unbindQQView = unbindQQView;
		this.unbindQQModel = new UnbindQQModelImpl(this);
	}
	
	@Override
	public void onSuccess(UnbindQQData result) {
		unbindQQView.loadUnbindQQResult(result);
		unbindQQView.hideProgress();
	}

	@Override
	public void onError(Throwable throwable) {
		unbindQQView.hideProgress();
		unbindQQView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		unbindQQView.hideProgress();
		unbindQQView.showFailure(error);
	}

	@Override
	public void unbindQQ() {
		unbindQQModel.unbindQQ();
	}


}
