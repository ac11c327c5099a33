/*
 * Callback through which a presenter delivers ScoresData to its screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.ScoresData;

public interface ScoresView extends BaseView {

    void loadScoresResult(ScoresData data);
}
