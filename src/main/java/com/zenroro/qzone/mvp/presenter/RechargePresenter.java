/*
 * Declares one void recharge call taking an outTradeNo String and an attach String.
 */
package com.zenroro.qzone.mvp.presenter;

public interface RechargePresenter {

    void recharge(String outTradeNo, String attach);
}
