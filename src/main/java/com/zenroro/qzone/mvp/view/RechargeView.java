/*
 * Callback for RechargeData that declares its own failure, error and progress show/hide hooks
 * instead of extending BaseView.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.data.RechargeData;

public interface RechargeView {

    void loadRechargeResult(RechargeData data);
    void showFai(String msg);
    void showErr(Throwable throwable);
    void showPro();
    void hidePro();
}
