/*
 * Declares recharge, taking aliToken and chargetype strings and returning nothing.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 充值
 *
 */
public interface RechargeModel {
    void recharge(String aliToken, String chargetype);
}
