/*
 * Declares one void update call taking os and version as Strings.
 */
package com.zenroro.qzone.mvp.presenter;

public interface UpdatePresenter {

    void update(String os, String version);
}
