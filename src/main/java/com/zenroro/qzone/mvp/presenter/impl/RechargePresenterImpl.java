/*
 * Sends a recharge request to the model with a product_id and a money value, both strings. It
 * shows the model's reply through the view's hidePro, showErr and showFai methods.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.RechargeData;
import com.zenroro.qzone.mvp.model.RechargeModel;
import com.zenroro.qzone.mvp.model.impl.RechargeModelImpl;
import com.zenroro.qzone.mvp.presenter.RechargePresenter;
import com.zenroro.qzone.mvp.view.RechargeView;

public class RechargePresenterImpl implements RechargePresenter, RechargeModelImpl.OnRechargeListener {
	private RechargeView rechargeView;
	private RechargeModel rechargeModel;

	public RechargePresenterImpl(RechargeView rechargeView) {
		this.rechargeView = rechargeView;
		this.rechargeModel = new RechargeModelImpl(this);
	}

	@Override
	public void onSuccess(RechargeData result) {
		// The result is loaded before progress is hidden, while onError hides progress first.
		rechargeView.loadRechargeResult(result);
		rechargeView.hidePro();
	}

	@Override
	public void onError(Throwable throwable) {
		rechargeView.hidePro();
		rechargeView.showErr(throwable);
	}

	/**
	 * Only forwards the text to showFai; unlike onSuccess and onError, this callback makes no
	 * hidePro call.
	 */
	@Override
	public void onFailure(String error) {
		rechargeView.showFai(error);
	}

	@Override
	public void recharge(String product_id, String money) {
		rechargeModel.recharge(product_id, money);
	}

}
