/*
 * Declares one void login call taking openid, nickname and avatar as Strings.
 */
package com.zenroro.qzone.mvp.presenter;

public interface LoginPresenter {

    void login(String openid, String nickname, String avatar);
}
