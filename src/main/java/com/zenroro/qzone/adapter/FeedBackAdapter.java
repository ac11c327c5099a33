/*
 * Binds feedback entries to a RecyclerView, and each row shows the user's message and, when
 * present, a reply below it. The reply area lives in a ViewStub that is inflated the first time a
 * holder binds an entry with a reply. The inflated view is kept on the holder and is shown or
 * hidden on later binds as the holder is reused.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.data.FeedBackData;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FeedBackData.FeedBack> mFeedBacks;
    private LayoutInflater mLayoutInflater;


    public FeedBackAdapter(Context context, List<FeedBackData.FeedBack> feedBacks) {
        mContext = context;
        mFeedBacks = feedBacks;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item the RecyclerView's layout
        // params without adding it here; RecyclerView attaches it itself.
        return new FeedBackHolder(mLayoutInflater.inflate(R.layout.item_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedBackHolder feedBackHolder = (FeedBackHolder) holder;
        FeedBackData.FeedBack feedBack = mFeedBacks.get(position);
        FeedBackData.FeedBack.LeaveWord leaveWord = feedBack.getData();
        FeedBackData.FeedBack.CommentWord commentWord = feedBack.getComment();

        if (leaveWord != null) {
            Glide.with(mContext).load(leaveWord.getAvatar()).into(feedBackHolder.mIvFeedbackAvatar);
            feedBackHolder.mTvFeedbackName.setText(leaveWord.getNickname());
            feedBackHolder.mTvFeedbackTime.setText(leaveWord.getCreated_at());
            feedBackHolder.mTvFeedbackContent.setText(leaveWord.getContent());
        }

        if (commentWord != null) {
            View view;
            // A ViewStub leaves its parent once inflated, so a non-null parent means this holder
            // has not inflated the reply view yet.
            if (feedBackHolder.mViewStub.getParent() != null) {
                view = feedBackHolder.mViewStub.inflate();
                feedBackHolder.mReplyView = view;
            } else {
                // The stub was already inflated for a recycled holder; reuse its view.
                view = feedBackHolder.mReplyView;
                feedBackHolder.mViewStub.setVisibility(View.VISIBLE);
            }
            TextView name = (TextView) view.findViewById(R.id.tv_reply_name);
            TextView time = (TextView) view.findViewById(R.id.tv_reply_time);
            TextView content = (TextView) view.findViewById(R.id.tv_reply_content);
            // The reply header is a fixed label, not a name taken from the comment.
            name.setText("回复");
            time.setText(commentWord.getCreated_at());
            content.setText(commentWord.getContent());
        } else {
            // Before inflation this just keeps the stub empty. After inflation ViewStub applies
            // the visibility to the inflated reply view, hiding a reply left over from a previous
            // entry.
            feedBackHolder.mViewStub.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must be non-null.
        return mFeedBacks.size();
    }

    class FeedBackHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_feedback_avatar)
        ImageView mIvFeedbackAvatar;
        @BindView(R.id.tv_feedback_name)
        TextView mTvFeedbackName;
        @BindView(R.id.tv_feedback_time)
        TextView mTvFeedbackTime;
        @BindView(R.id.tv_feedback_content)
        TextView mTvFeedbackContent;
        @BindView(R.id.view_stub)
        ViewStub mViewStub;
        /**
         * The view produced by the stub, kept because a stub cannot be inflated twice; it is null
         * until the first reply is bound.
         */
        View mReplyView;

        public FeedBackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
