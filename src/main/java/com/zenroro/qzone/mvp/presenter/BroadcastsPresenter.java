/*
 * Declares one void call whose count arrives as a String, not as a number.
 */
package com.zenroro.qzone.mvp.presenter;

public interface BroadcastsPresenter {

    void broadcasts(String count);
}
