/*
 * Declares two void calls: one takes feedback content, and the other takes page and count as boxed
 * Integers, which may be null.
 */
package com.zenroro.qzone.mvp.presenter;

public interface FeedBackPresenter {

    void feedback(String content);

    void feedbacks(Integer page, Integer count);
}
