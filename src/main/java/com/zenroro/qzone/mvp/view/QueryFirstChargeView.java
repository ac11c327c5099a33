/*
 * Callback with two separate deliveries, QueryFirstChargeData through one method and
 * FirstChargeData through the other, so one screen handles both results.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.FirstChargeData;
import com.zenroro.qzone.mvp.data.QueryFirstChargeData;

public interface QueryFirstChargeView extends BaseView {

    void loadQueryFirstChargeResult(QueryFirstChargeData data);

    void loadFirstChargeResult(FirstChargeData data);
}
