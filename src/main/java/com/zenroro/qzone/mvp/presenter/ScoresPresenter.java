package com.zenroro.qzone.mvp.presenter;

public interface ScoresPresenter {

    /**
     * The page is a String here, unlike the Integer page in feedbacks.
     */
    void scores(String page);
}
