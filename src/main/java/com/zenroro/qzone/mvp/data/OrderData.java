/*
 * Response wrapper for placing an order whose result type declares no fields, so a parsed reply
 * carries only what BaseData holds.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 下单
 */
public class OrderData extends BaseData {

    OrderResult result;

    public OrderResult getResult() {
        return result;
    }

    public void setResult(OrderResult result) {
        this.result = result;
    }

    public class OrderResult {
    }
}
