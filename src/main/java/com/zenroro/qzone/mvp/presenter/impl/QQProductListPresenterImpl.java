/*
 * Wires a product-list view to its model. qqProductList forwards the cheat_id to the model
 * unchanged. The presenter is passed to the model as its listener and gets the outcome through
 * onSuccess, onError or onFailure; each callback hides the view's progress before it shows the
 * data, the Throwable or the failure text.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.QQProductListData;
import com.zenroro.qzone.mvp.model.QQProductListModel;
import com.zenroro.qzone.mvp.model.impl.QQProductListModelImpl;
import com.zenroro.qzone.mvp.presenter.QQProductListPresenter;
import com.zenroro.qzone.mvp.view.QQProductListView;

public class QQProductListPresenterImpl implements QQProductListPresenter, QQProductListModelImpl.OnQQProductListListener {
	private QQProductListView qqProductListView;
	private QQProductListModel qqProductListModel;

	public QQProductListPresenterImpl(QQProductListView qqProductListView) {
		this.qqProductListView = qqProductListView;
		// Each presenter creates its own model, with this presenter as the listener.
		this.qqProductListModel = new QQProductListModelImpl(this);
	}

	@Override
	public void onSuccess(QQProductListData result) {
		qqProductListView.hideProgress();
		qqProductListView.loadQQProductListResult(result);
	}

	@Override
	public void onError(Throwable throwable) {
		qqProductListView.hideProgress();
		qqProductListView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		qqProductListView.hideProgress();
		qqProductListView.showFailure(error);
	}

	@Override
	public void qqProductList(String cheat_id) {
		qqProductListModel.qqProductList(cheat_id);
	}

}
