/*
 * Declares one void, no-argument products call with no return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface ProductsPresenter {

    void products();
}
