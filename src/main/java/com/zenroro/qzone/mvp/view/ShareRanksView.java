/*
 * Callback through which a presenter delivers ShareRanksData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.ShareRanksData;

public interface ShareRanksView extends BaseView {

    void loadShareRanksResult(ShareRanksData data);
}
