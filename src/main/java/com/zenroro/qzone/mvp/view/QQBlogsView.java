/*
 * Callback with two paths: QQBlogsData through one method, a string message through
 * loadShowPrivilege.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.QQBlogsData;

public interface QQBlogsView extends BaseView {

    void loadQQBlogsResult(QQBlogsData data);

    void loadShowPrivilege(String msg);
}
