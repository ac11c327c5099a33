/*
 * Serves both the feedback and the feedbacks calls through one FeedbackModel, which gets this
 * presenter for both of its listener parameters. Both calls forward straight to the model without
 * showing progress. Two onSuccess overloads, chosen by argument type, send a String to
 * feedbackSuccess or FeedBackData to loadFeedbacks and then hide progress. A single onError and
 * onFailure pair hides progress first and then reports the problem.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.FeedBackData;
import com.zenroro.qzone.mvp.model.FeedbackModel;
import com.zenroro.qzone.mvp.model.impl.FeedbackModelImpl;
import com.zenroro.qzone.mvp.presenter.FeedBackPresenter;
import com.zenroro.qzone.mvp.view.FeedBackView;

public class FeedbackPresenterImpl implements FeedBackPresenter, FeedbackModelImpl.OnFeedbackListener, FeedbackModelImpl.OnPublishListener {

    private FeedBackView mFeedBackView;
    private FeedbackModel mFeedbackModel;

    public FeedbackPresenterImpl(FeedBackView feedBackView) {
        this.mFeedBackView = feedBackView;
        this.mFeedbackModel = new FeedbackModelImpl(this, this);
    }

    @Override
    public void onError(Throwable throwable) {
        mFeedBackView.hideProgress();
        mFeedBackView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {
        mFeedBackView.hideProgress();
        mFeedBackView.showFailure(error);
    }

    @Override
    public void feedback(String content) {
        mFeedbackModel.feedback(content);
    }

    @Override
    public void feedbacks(Integer page, Integer count) {
        // The boxed Integers pass through unchecked, so a null page or count reaches the model as
        // null.
        mFeedbackModel.feedbacks(page, count);
    }

    @Override
    public void onSuccess(FeedBackData result) {
        mFeedBackView.loadFeedbacks(result);
        mFeedBackView.hideProgress();
    }

    @Override
    public void onSuccess(String result) {
        mFeedBackView.feedbackSuccess(result);
        mFeedBackView.hideProgress();
    }
}
