/*
 * Declares one void, no-argument config call with no return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface ConfigPresenter {
    void config();
}
