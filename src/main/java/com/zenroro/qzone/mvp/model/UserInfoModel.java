/*
 * Declares userinfo with no arguments and queryRechargeResult keyed by an order_id string.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 获取用户信息
 *
 */
public interface UserInfoModel {

    void userinfo();

    void queryRechargeResult(String order_id);

}
