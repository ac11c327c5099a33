/*
 * Callback with two paths: FeedBackData arrives through loadFeedbacks, and a string message
 * through feedbackSuccess.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.FeedBackData;

public interface FeedBackView extends BaseView {

    void loadFeedbacks(FeedBackData data);
    void feedbackSuccess(String msg);
}
