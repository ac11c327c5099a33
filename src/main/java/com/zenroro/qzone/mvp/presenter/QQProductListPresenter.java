/*
 * Declares one void call whose type parameter is passed as a String.
 */
package com.zenroro.qzone.mvp.presenter;

public interface QQProductListPresenter {

    void qqProductList(String type);
}
