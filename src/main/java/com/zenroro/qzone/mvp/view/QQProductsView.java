/*
 * Callback through which a presenter delivers QQProductsData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.QQProductsData;

public interface QQProductsView extends BaseView {

    void loadQQProductsResult(QQProductsData data);
}
