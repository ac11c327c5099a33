/*
 * Callback pairing two results on one screen: a QzoneUserInfo for the user and a
 * RechargeResultData.RechargeResultResult for a recharge outcome.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.RechargeResultData;

public interface UserInfoView extends BaseView {

    void loadUserInfoResult(QzoneUserInfo userInfo);

    void loadRechargeResultResult(RechargeResultData.RechargeResultResult result);
}
