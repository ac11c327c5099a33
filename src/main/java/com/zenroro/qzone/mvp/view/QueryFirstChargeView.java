package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.FirstChargeData;
import com.zenroro.qzone.mvp.data.QueryFistChargeData;

public interface QueryFirstChargeView extends BaseView {

    void loadQueryFirstChargeResult(QueryFistChargeData data);

    void loadFirstChargeResult(FirstChargeData data);
}
