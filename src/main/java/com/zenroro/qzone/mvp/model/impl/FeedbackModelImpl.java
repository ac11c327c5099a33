/*
 * Runs two feedback calls that share one class but report to separate listeners. feedback(content)
 * sends text and answers through OnPublishListener with the String from PublishData.getResult(),
 * while feedbacks(page, count) loads FeedBackData and answers through OnFeedbackListener with the
 * whole object. Both run the API call on the IO scheduler and deliver results on the Android main
 * thread, treating error code 0 as success.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.FeedBackData;
import com.zenroro.qzone.mvp.data.PublishData;
import com.zenroro.qzone.mvp.model.FeedbackModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackModelImpl implements FeedbackModel {

    /**
     * Used only by feedbacks(); must be non-null before that method's response arrives.
     */
    OnFeedbackListener mOnFeedbackListener;
    /**
     * Used only by feedback(); the constructor stores both listeners without checks.
     */
    OnPublishListener mOnPublishListener;
    public FeedbackModelImpl(OnFeedbackListener onFeedbackListener,OnPublishListener onPublishListener){
        this.mOnFeedbackListener = onFeedbackListener;
        this.mOnPublishListener = onPublishListener;
    }

    @Override
    public void feedback(String content) {
        ApiServiceManager
                .feedback(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublishData publishData) {
                        if(publishData.getError_code() == 0){
                            mOnPublishListener.onSuccess(publishData.getResult());
                        }else{
                            mOnPublishListener.onFailure(publishData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mOnPublishListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void feedbacks(Integer page, Integer count) {

        ApiServiceManager
                .feedbacks(page,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedBackData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedBackData feedBackData) {
                        // For example, a FeedBackData with error code 0 goes whole to onSuccess;
                        // code 1 sends only getError() to onFailure.
                        if(feedBackData.getError_code() == 0){
                            mOnFeedbackListener.onSuccess(feedBackData);
                        }else{
                            mOnFeedbackListener.onFailure(feedBackData.getError());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mOnFeedbackListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface  OnFeedbackListener extends BaseListener {
        void onSuccess(FeedBackData data);
    }

    /**
     * onSuccess here takes the result String of a send rather than a data object.
     */
    public interface  OnPublishListener extends BaseListener{
        void onSuccess(String data);
    }
}
