/*
 * Declares one void orders call whose input maps String keys to Integer values.
 */
package com.zenroro.qzone.mvp.presenter;

import java.util.Map;

public interface OrdersPresenter {
    void orders(Map<String, Integer> map);
}
