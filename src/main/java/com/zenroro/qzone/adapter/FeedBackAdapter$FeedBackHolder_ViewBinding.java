package com.zenroro.qzone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenroro.qzone.R;

public class FeedBackAdapter$FeedBackHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.FeedBackHolder target;

  @UiThread
  public FeedBackAdapter$FeedBackHolder_ViewBinding(FeedBackAdapter.FeedBackHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.mIvFeedbackAvatar = Utils.findRequiredViewAsType(source, R.id.iv_feedback_avatar, "field 'mIvFeedbackAvatar'", ImageView.class);
    target.mTvFeedbackName = Utils.findRequiredViewAsType(source, R.id.tv_feedback_name, "field 'mTvFeedbackName'", TextView.class);
    target.mTvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'mTvFeedbackTime'", TextView.class);
    target.mTvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'mTvFeedbackContent'", TextView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.FeedBackHolder target = this.target;
    // Unbinding twice is an error; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFeedbackAvatar = null;
    target.mTvFeedbackName = null;
    target.mTvFeedbackTime = null;
    target.mTvFeedbackContent = null;
    target.mViewStub = null;
  }
}
