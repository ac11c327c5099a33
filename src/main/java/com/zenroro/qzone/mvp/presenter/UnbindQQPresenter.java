/*
 * Declares one void, no-argument unbindQQ call with no return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface UnbindQQPresenter {

    void unbindQQ();
}
