/*
 * Response wrapper whose result is the list of Order records for the order history; the list stays
 * null until setResult is called.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Order;

import java.util.List;

/**
 * 下单记录
 */
public class OrdersData extends BaseData {

    List<Order> result;

    public List<Order> getResult() {
        return result;
    }

    public void setResult(List<Order> result) {
        this.result = result;
    }
}
