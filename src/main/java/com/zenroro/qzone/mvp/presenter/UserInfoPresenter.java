/*
 * Declares two void calls: a no-argument userinfo and a queryRechargeResult that takes an
 * outTradeNo String.
 */
package com.zenroro.qzone.mvp.presenter;

public interface UserInfoPresenter {

    void userinfo();

    void queryRechargeResult(String outTradeNo);
}
