/*
 * Declares one void call that takes a String num and returns nothing to the caller.
 */
package com.zenroro.qzone.mvp.presenter;

public interface BindInviterPresenter {

    void bindInviter(String num);
}
