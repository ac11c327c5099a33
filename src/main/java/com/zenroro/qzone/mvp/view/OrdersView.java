/*
 * Callback through which a presenter delivers OrdersData to its screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.OrdersData;

public interface OrdersView extends BaseView {

    void loadOrdersResult(OrdersData ordersData);
}
