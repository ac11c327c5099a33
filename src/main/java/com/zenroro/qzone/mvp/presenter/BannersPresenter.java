/*
 * Declares one void banners call with no arguments, so nothing is returned directly.
 */
package com.zenroro.qzone.mvp.presenter;

public interface BannersPresenter {

    void banners();
}
