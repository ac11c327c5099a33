/*
 * Callback giving the implementing screen a plain string message as the update result.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;

public interface UpdateView extends BaseView {

    void loadUpdateResult(String msg);
}
