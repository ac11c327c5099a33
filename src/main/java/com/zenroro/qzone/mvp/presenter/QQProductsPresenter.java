package com.zenroro.qzone.mvp.presenter;

public interface QQProductsPresenter {

    /**
     * Takes the channel and the app version, both passed as Strings.
     */
    void qqProducts(String channel, String version);
}
