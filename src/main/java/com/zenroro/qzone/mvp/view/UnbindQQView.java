/*
 * Callback through which a presenter delivers UnbindQQData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.UnbindQQData;

public interface UnbindQQView extends BaseView {

    void loadUnbindQQResult(UnbindQQData unbindQQData);
}
