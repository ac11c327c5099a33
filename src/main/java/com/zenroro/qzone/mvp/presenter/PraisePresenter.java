/*
 * Declares one void, no-argument praise call, so nothing is returned to the caller.
 */
package com.zenroro.qzone.mvp.presenter;

public interface PraisePresenter {

    void praise();
}
