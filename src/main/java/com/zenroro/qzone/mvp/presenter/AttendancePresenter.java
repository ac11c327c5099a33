/*
 * Declares one void, no-argument attendance call, so no result comes back by return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface AttendancePresenter {

    void attendance();
}
