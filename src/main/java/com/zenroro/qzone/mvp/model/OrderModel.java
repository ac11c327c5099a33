/*
 * Declares order, whose parameters travel as a String-to-String map, not fixed arguments.
 */
package com.zenroro.qzone.mvp.model;

import java.util.Map;

/**
 * 下单
 *
 */
public interface OrderModel {
    void order(Map<String, String> parameter);
}
