/*
 * Callback through which a presenter delivers ProductsData to its screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.ProductsData;

public interface ProductsView extends BaseView {

    void loadProductsResult(ProductsData data);
}
