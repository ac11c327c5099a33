/*
 * Callback through which a presenter delivers PraiseData to its screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.PraiseData;

public interface PraiseView extends BaseView {

    void loadPraiseResult(PraiseData data);
}
