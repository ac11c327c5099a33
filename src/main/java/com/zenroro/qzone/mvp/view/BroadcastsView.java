/*
 * Callback through which a presenter delivers BroadcastsData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.BroadcastsData;

public interface BroadcastsView extends BaseView {

    void onLoadBroadcastsResult(BroadcastsData data);
}
