/*
 * Callback that delivers only the nested LoginData.LoginResult, not the whole LoginData.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.LoginData;

public interface LoginView extends BaseView {

    void loadLoginResult(LoginData.LoginResult loginResult);
}
