/*
 * Starts a payment through YPServiceSDK. An OrderInfo is filled with the app id and key from
 * HftUtils, the order fields, the device IP and the pay type. The SDK's result code is then mapped
 * to the caller's OnPayResultListener. getFeeFen prices the amount in fen with the same VIP
 * discount as LogicUtils.
 */
package com.zenroro.qzone.util;

import android.content.Context;

import main.air.com.youpay.bean.OrderInfo;
import main.air.com.youpay.http.OnYPayCodeListener;
import main.air.com.youpay.util.YPServiceSDK;

public class YouPayUtils {

    /**
     * @param feeFen  金额(分)
     * @param payType 11 微信，12 支付宝
     */
    public static void youPay(Context context, final String orderId, String subject, String body, String feeFen,
                              Integer payType, final OnPayResultListener listener) {
        OrderInfo info = new OrderInfo();
        info.setAppid(HftUtils.getAppId(context));
        info.setAppKey(HftUtils.getAppKey(context));
        info.setOrderid(orderId);
        info.setSubject(subject);
        info.setBody(body);
        info.setFee(feeFen);
        info.setTongbu_url(HftUtils.notify_url);
        info.setBack_url(HftUtils.return_url);
        info.setClientip(YPServiceSDK.getLocalIpAddress(context));
        info.setPaytype(String.valueOf(payType));
        YPServiceSDK.YPServiceStart(context, info, new OnYPayCodeListener() {
            @Override
            public void onYPayCode(String code) {
                // Only code "1" counts as paid. Any other code goes to onQuery, which leaves the
                // caller to check the order's real state, and the same orderId is passed either
                // way.
                if ("1".equals(code)) {
                    listener.onSuccess(orderId);
                } else {
                    listener.onQuery(orderId);
                }
            }
        });
    }

    /** 应付金额(分)，与 LogicUtils.getPayMoney 一致 */
    public static String getFeeFen(Context context, Float money) {
        // Discounts in yuan, then multiplies by 100 and casts: 30 for a VIP at the default
        // discount of 50 gives 15.0, then "1500"; the cast drops any fraction of a fen.
        return String.valueOf((int) (LogicUtils.discount(context, money) * 100));
    }

    public interface OnPayResultListener {
        void onSuccess(String orderId);

        void onQuery(String orderId);
    }
}
