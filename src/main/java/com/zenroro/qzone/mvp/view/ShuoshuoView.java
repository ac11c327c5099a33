/*
 * Callback with two paths: ShuoshuoData through one method, a string message through
 * loadShowPrivilege.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.ShuoshuoData;

public interface ShuoshuoView extends BaseView {

    void loadShuoshuoResult(ShuoshuoData data);

    void loadShowPrivilege(String msg);

}
