/*
 * Declares orders, taking its parameters as a map from String keys to Integer values.
 */
package com.zenroro.qzone.mvp.model;

import java.util.Map;

/**
 * 订单列表
 *
 */
public interface OrdersModel {
    void orders(Map<String, Integer> parameter);
}
