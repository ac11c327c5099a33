/*
 * Callback through which a presenter delivers QQProductListData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.QQProductListData;

public interface QQProductListView extends BaseView {

    void loadQQProductListResult(QQProductListData data);
}
