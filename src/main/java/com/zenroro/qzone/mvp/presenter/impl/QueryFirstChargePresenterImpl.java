/*
 * Presents two requests, queryFirstCharge and firstCharge, to one view and forwards both without
 * arguments to a single model, which holds this presenter as its listener. Only the parameter type
 * tells the two success results apart, QueryFirstChargeData or FirstChargeData, so Java overload
 * resolution picks the matching onSuccess. Unlike most presenters here, every callback shows its
 * result or error before it hides progress.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.FirstChargeData;
import com.zenroro.qzone.mvp.data.QueryFirstChargeData;
import com.zenroro.qzone.mvp.model.QueryFirstChargeModel;
import com.zenroro.qzone.mvp.model.impl.QueryFirstChargeModelImpl;
import com.zenroro.qzone.mvp.presenter.QueryFirstChargePresenter;
import com.zenroro.qzone.mvp.view.QueryFirstChargeView;

public class QueryFirstChargePresenterImpl implements QueryFirstChargePresenter, QueryFirstChargeModelImpl.OnQueryFirstChargeListener {
	QueryFirstChargeView mQueryFirstChargeView;
	QueryFirstChargeModel mQueryFirstChargeModel;

	public QueryFirstChargePresenterImpl(QueryFirstChargeView queryFirstChargeView) {
		this.mQueryFirstChargeView = queryFirstChargeView;
		// Both requests use this one model, so all four callbacks report to the same view.
		this.mQueryFirstChargeModel = new QueryFirstChargeModelImpl(this);
	}

	@Override
	public void queryFirstCharge() {
		mQueryFirstChargeModel.queryFirstCharge();
	}

	@Override
	public void firstCharge() {
		mQueryFirstChargeModel.firstCharge();
	}

	@Override
	public void onSuccess(QueryFirstChargeData result) {
		mQueryFirstChargeView.loadQueryFirstChargeResult(result);
		mQueryFirstChargeView.hideProgress();
	}

	@Override
	public void onSuccess(FirstChargeData result) {
		mQueryFirstChargeView.loadFirstChargeResult(result);
		mQueryFirstChargeView.hideProgress();
	}

	@Override
	public void onError(Throwable throwable) {
		mQueryFirstChargeView.showError(throwable);
		mQueryFirstChargeView.hideProgress();
	}

	@Override
	public void onFailure(String error) {
		mQueryFirstChargeView.showFailure(error);
		mQueryFirstChargeView.hideProgress();
	}

}
