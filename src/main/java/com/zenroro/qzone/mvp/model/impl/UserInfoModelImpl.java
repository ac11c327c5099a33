/*
 * Loads the current user's info and queries the result of a recharge order, each request reporting
 * to its own listener from the constructor. Both methods subscribe on an IO thread and observe on
 * the Android main thread. On error_code 0 they unwrap getResult: userinfo passes a QzoneUserInfo
 * to OnUserInfoListener, and queryRechargeResult passes a RechargeResultResult to
 * OnRechargeResultListener. Nonzero codes go to onFailure and stream errors to onError of the same
 * listener. The two requests are independent and may run in any order or at the same time.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.data.UserInfoData;
import com.zenroro.qzone.mvp.model.UserInfoModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoModelImpl implements UserInfoModel {

    /**
     * Receives only the outcomes of userinfo.
     */
    OnUserInfoListener onUserInfoListener;
    /**
     * Receives only the outcomes of queryRechargeResult. The constructor takes both listeners, and
     * a null one fails only when its own request returns.
     */
    OnRechargeResultListener mOnRechargeResultListener;

    public UserInfoModelImpl(OnUserInfoListener onUserInfoListener, OnRechargeResultListener onRechargeResultListener) {
        this.onUserInfoListener = onUserInfoListener;
        mOnRechargeResultListener = onRechargeResultListener;
    }

    @Override
    public void userinfo() {
        ApiServiceManager.userinfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoData userInfoData) {
                        if (userInfoData.getError_code() == 0) {
                            // getResult is passed on directly, so onSuccess gets the QzoneUserInfo
                            // rather than the wrapping UserInfoData.
                            onUserInfoListener.onSuccess(userInfoData.getResult());
                        } else {
                            onUserInfoListener.onFailure(userInfoData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUserInfoListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void queryRechargeResult(String orderId) {
        // orderId is forwarded as given. Each call subscribes a fresh request, so calls made close
        // together may report back in any order.
        ApiServiceManager.queryRechargeResultData(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RechargeResultData data) {
                        if (data.getError_code() == 0) {
                            // As in userinfo, only the unwrapped RechargeResultResult reaches the
                            // listener, and the error_code that selected this branch is not passed
                            // along.
                            mOnRechargeResultListener.onSuccess(data.getResult());
                        }else {
                            mOnRechargeResultListener.onFailure(data.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mOnRechargeResultListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnUserInfoListener extends BaseListener {
        void onSuccess(QzoneUserInfo user);
    }

    public interface OnRechargeResultListener extends BaseListener {
        void onSuccess(RechargeResultData.RechargeResultResult result);
    }
}
