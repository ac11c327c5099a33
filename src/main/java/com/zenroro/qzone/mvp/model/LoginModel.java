/*
 * Declares login taking openid, nickname and avatar strings, returning nothing directly.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 登录
 *
 */
public interface LoginModel {

    void login(String openid, String nickname, String avatar);

}
