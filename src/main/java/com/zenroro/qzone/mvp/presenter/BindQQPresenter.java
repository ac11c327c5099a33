/*
 * Declares one void call that takes the QQ value as a String and returns nothing.
 */
package com.zenroro.qzone.mvp.presenter;

public interface BindQQPresenter {

    void bindQQ(String qq);
}
