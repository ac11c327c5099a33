package com.zenroro.qzone.mvp.presenter;

public interface ScoresPresenter {

    /**
     * The month is passed as a String.
     */
    void scores(String month);
}
