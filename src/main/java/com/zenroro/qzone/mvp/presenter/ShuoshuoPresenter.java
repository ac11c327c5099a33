/*
 * Declares one void, no-argument shuoshuo call with no return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface ShuoshuoPresenter {

    void shuoshuo();
}
