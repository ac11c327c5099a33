/*
 * Serves one view with two requests, userinfo and queryRechargeResult, through one model. The
 * model is given this presenter twice, once for each listener interface. User-info data arrives
 * through onSuccess(QzoneUserInfo), and onError and onFailure each hide progress before they
 * report. A recharge result arrives through the onSuccess overload that takes
 * RechargeResultData.RechargeResultResult, chosen by its parameter type.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.model.UserInfoModel;
import com.zenroro.qzone.mvp.model.impl.UserInfoModelImpl;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.view.UserInfoView;

public class UserInfoPresenterImpl implements UserInfoPresenter, UserInfoModelImpl.OnUserInfoListener, UserInfoModelImpl.OnRechargeResultListener {
	private UserInfoView userInfoView;
	private UserInfoModel userInfoModel;

	public UserInfoPresenterImpl(UserInfoView userInfoView) {
		this.userInfoView = userInfoView;
		this.userInfoModel = new UserInfoModelImpl(this, this);
	}

	@Override
	public void onSuccess(QzoneUserInfo result) {
		userInfoView.loadUserInfoResult(result);
		userInfoView.hideProgress();
	}

	@Override
	public void onError(Throwable throwable) {
		userInfoView.hideProgress();
		userInfoView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		userInfoView.hideProgress();
		userInfoView.showFailure(error);
	}

	@Override
	public void userinfo() {
		userInfoModel.userinfo();
	}

	@Override
	public void queryRechargeResult(String orderId) {
		userInfoModel.queryRechargeResult(orderId);
	}

	@Override
	public void onSuccess(RechargeResultData.RechargeResultResult result) {
		userInfoView.loadRechargeResultResult(result);
	}

}
