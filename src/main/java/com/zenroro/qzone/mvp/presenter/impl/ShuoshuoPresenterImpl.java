/*
 * Loads shuoshuo data through the model and handles four outcomes reported back to this presenter
 * as the model's listener: success with ShuoshuoData, a privilege message, a Throwable or a
 * failure string. Every path hides progress. onPrivilege does it after loadShowPrivilege, while
 * the other three hide it first.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.ShuoshuoData;
import com.zenroro.qzone.mvp.model.ShuoshuoModel;
import com.zenroro.qzone.mvp.model.impl.ShuoshuoModelImpl;
import com.zenroro.qzone.mvp.presenter.ShuoshuoPresenter;
import com.zenroro.qzone.mvp.view.ShuoshuoView;

public class ShuoshuoPresenterImpl implements ShuoshuoPresenter, ShuoshuoModelImpl.OnShuoshuoListener {

	ShuoshuoView shuoshuoView;
	ShuoshuoModel shuoshuoModel;

	public ShuoshuoPresenterImpl(ShuoshuoView shuoshuoView) {
		this.shuoshuoView = shuoshuoView;
		this.shuoshuoModel = new ShuoshuoModelImpl(this);
	}

	@Override
	public void onSuccess(ShuoshuoData result) {
		shuoshuoView.hideProgress();
		shuoshuoView.loadShuoshuoResult(result);
	}

	@Override
	public void onPrivilege(String error) {
		shuoshuoView.loadShowPrivilege(error);
		shuoshuoView.hideProgress();
	}

	@Override
	public void onError(Throwable throwable) {
		shuoshuoView.hideProgress();
		shuoshuoView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		shuoshuoView.hideProgress();
		shuoshuoView.showFailure(error);
	}

	@Override
	public void shuoshuo() {
		shuoshuoModel.shuoshuo();
	}

}
