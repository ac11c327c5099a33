package com.zenroro.qzone.mvp.presenter;

public interface QQProductsPresenter {

    /**
     * Takes a QQ number and a title, both passed as Strings.
     */
    void qqProducts(String qq, String title);
}
