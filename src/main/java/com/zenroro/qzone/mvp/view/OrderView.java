/*
 * Callback that delivers only the nested OrderData.OrderResult, not the whole OrderData.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.OrderData;

public interface OrderView extends BaseView {

    void loadOrderResult(OrderData.OrderResult orderResult);
}
