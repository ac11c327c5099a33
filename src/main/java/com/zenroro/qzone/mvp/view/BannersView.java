/*
 * Callback through which a presenter delivers BannersData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.BannersData;

public interface BannersView extends BaseView {

    void loadBannersResult(BannersData data);
}
