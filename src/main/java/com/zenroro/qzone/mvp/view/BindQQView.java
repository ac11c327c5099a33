/*
 * Callback giving the implementing screen a plain string message as the bind QQ result.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;

public interface BindQQView extends BaseView {

    void loadBindQQResult(String msg);
}
