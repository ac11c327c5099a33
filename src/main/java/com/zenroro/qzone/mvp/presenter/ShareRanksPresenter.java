/*
 * Declares one void, no-argument shareRanks call with no return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface ShareRanksPresenter {

    void shareRanks();
}
