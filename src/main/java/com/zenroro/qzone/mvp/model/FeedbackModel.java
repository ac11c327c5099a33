/*
 * Declares paged listing via boxed Integer page and pageSize, plus posting one content string.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 投诉反馈
 *
 */
public interface FeedbackModel {

    void feedbacks(Integer page, Integer pageSize);

    void feedback(String content);

}
