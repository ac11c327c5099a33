/*
 * Callback through which a presenter delivers BindInviterData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.BindInviterData;

public interface BindInviterView extends BaseView {

    void loadBindInviterResult(BindInviterData data);
}
