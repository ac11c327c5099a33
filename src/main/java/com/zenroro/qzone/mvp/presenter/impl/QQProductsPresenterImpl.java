/*
 * Passes a products request carrying channel and version from the view to its model and routes the
 * model's answer back to the view. The presenter is the model's listener, so onSuccess, onError
 * and onFailure are the return path. Each one hides progress first, then shows the QQProductsData,
 * the Throwable or the error string.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.QQProductsData;
import com.zenroro.qzone.mvp.model.QQProductsModel;
import com.zenroro.qzone.mvp.model.impl.QQProductsModelImpl;
import com.zenroro.qzone.mvp.presenter.QQProductsPresenter;
import com.zenroro.qzone.mvp.view.QQProductsView;

public class QQProductsPresenterImpl implements QQProductsPresenter, QQProductsModelImpl.OnQQProductsListener {
	private QQProductsView qqProductsView;
	private QQProductsModel qqProductsModel;

	public QQProductsPresenterImpl(QQProductsView qqProductsView) {
		this.qqProductsView = qqProductsView;
		this.qqProductsModel = new QQProductsModelImpl(this);
	}

	@Override
	public void onSuccess(QQProductsData result) {
		qqProductsView.hideProgress();
		qqProductsView.loadQQProductsResult(result);
	}

	@Override
	public void onError(Throwable throwable) {
		qqProductsView.hideProgress();
		qqProductsView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		qqProductsView.hideProgress();
		qqProductsView.showFailure(error);
	}

	@Override
	public void qqProducts(String channel, String version) {
		qqProductsModel.qqProducts(channel, version);
	}

}
