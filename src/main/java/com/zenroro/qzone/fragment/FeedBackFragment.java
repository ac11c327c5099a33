/*
 * Shows a paged list of feedback entries in a SwipeRecyclerView, requesting COUNT rows per page
 * through FeedbackPresenterImpl. onCreate asks for the first page before any view exists; the
 * refresh gesture resets page to PAGE, and load-more advances it by one. Answers come back to
 * loadFeedbacks, which replaces the list for the first page and appends for later ones, while
 * showError and showFailure recompute page from the rows held. mFeedBacks is the list the adapter
 * is built on, so it is changed in place and the adapter notified. While one gesture runs, the
 * other stays disabled until an answer or failure enables both.
 */
package com.zenroro.qzone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenroro.qzone.R;
import com.zenroro.qzone.act.PublishActivity;
import com.zenroro.qzone.adapter.FeedBackAdapter;
import com.zenroro.qzone.base.BaseFragment;
import com.zenroro.qzone.mvp.data.FeedBackData;
import com.zenroro.qzone.mvp.presenter.impl.FeedbackPresenterImpl;
import com.zenroro.qzone.mvp.view.FeedBackView;
import com.zenroro.qzone.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：意见反馈列表
 */
public class FeedBackFragment extends BaseFragment implements FeedBackView {


    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.swipe_recycle_feed_back)
    SwipeRecyclerView mSwipeRecycleFeedBack;
    @BindView(R.id.fab_publish)
    FloatingActionButton mFabPublish;
    private FeedBackAdapter mFeedBackAdapter;
    /**
     * The same instance is handed to FeedBackAdapter; it is assigned only in onCreate and
     * afterwards only cleared and appended, so the adapter always sees the current rows.
     */
    private List<FeedBackData.FeedBack> mFeedBacks;
    private FeedbackPresenterImpl mFeedbackPresenter;

    /**
     * The page last requested; when it equals PAGE, loadFeedbacks treats the answer as a
     * replacement of the whole list.
     */
    private int page = 1;
    /**
     * Page size; any page shorter than this is taken as the end of the data.
     */
    private final int COUNT = 6;
    private final int PAGE = 1;
    /**
     * Released in onDestroyView, which sets the bound views back to null; the null check on
     * mSwipeRecycleFeedBack relies on this.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFeedBacks = new ArrayList<>();
        mFeedbackPresenter = new FeedbackPresenterImpl(this);
        // The first request asks for PAGE, so loadFeedbacks handles it as a refresh.
        mFeedbackPresenter.feedbacks(PAGE, COUNT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feed_back, container, false);
        unbinder = ButterKnife.bind(this, v);
        mSwipeRecycleFeedBack.getRecyclerView().setHasFixedSize(true);
        mSwipeRecycleFeedBack.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRecycleFeedBack.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = PAGE;
                // Load-more is turned off during a refresh so that no append request runs while
                // page is reset; loadFeedbacks or loadFailed turns it back on.
                mSwipeRecycleFeedBack.setLoadMoreEnable(false);
                mFeedbackPresenter.feedbacks(page, COUNT);
            }

            @Override
            public void onLoadMore() {
                // page advances before the request is sent, e.g. with 12 rows shown on page 2, the
                // request asks for page 3.
                page += 1;
                mSwipeRecycleFeedBack.setRefreshEnable(false);
                mFeedbackPresenter.feedbacks(page, COUNT);
            }
        });
        // A view made again for this fragment shows the list it already holds.
        if (mFeedBackAdapter != null) {
            mSwipeRecycleFeedBack.setAdapter(mFeedBackAdapter);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void feedbackSuccess(String result) {

    }

    @Override
    public void loadFeedbacks(FeedBackData result) {
        // The view is gone (the phone turned or the screen closed) before the answer came.
        if (mSwipeRecycleFeedBack == null) {
            return;
        }
        // Both gestures are enabled first; the checks below turn load-more off again when no more
        // rows are expected.
        mSwipeRecycleFeedBack.setLoadMoreEnable(true);
        mSwipeRecycleFeedBack.setRefreshEnable(true);
        if (page == PAGE) {
            mFeedBacks.clear();
            mFeedBacks.addAll(result.getResult());
            mSwipeRecycleFeedBack.setRefreshing(false);
            // An empty first page shows mTvError as the empty view and creates no adapter; rows
            // shown before are taken away.
            if (mFeedBacks.size() < 1) {
                mSwipeRecycleFeedBack.setEmptyView(mTvError);
                if (mFeedBackAdapter != null) {
                    mFeedBackAdapter.notifyDataSetChanged();
                }
            } else {
                // A first page of 1 to 5 rows is the whole list, so loading is marked complete and
                // load-more stays off.
                if (mFeedBacks.size() < COUNT) {
                    mSwipeRecycleFeedBack.complete();
                    mSwipeRecycleFeedBack.setLoadMoreEnable(false);
                }
                if (mFeedBackAdapter == null) {
                    mFeedBackAdapter = new FeedBackAdapter(getContext(), mFeedBacks);
                    mSwipeRecycleFeedBack.setAdapter(mFeedBackAdapter);
                } else {
                    mFeedBackAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // The size of this page alone decides the end, e.g. page 3 returning 4 rows after 12
            // rows ends loading and leaves 16 rows.
            if (result.getResult().size() < COUNT) {
                mSwipeRecycleFeedBack.complete();
                mSwipeRecycleFeedBack.setLoadMoreEnable(false);

            }
            mSwipeRecycleFeedBack.stopLoadingMore();
            mFeedBacks.addAll(result.getResult());
            // The adapter holds mFeedBacks itself, so notifying it is enough to show the appended
            // rows.
            mFeedBackAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A page that did not come gives both gestures back. page and load-more follow the rows already
     * shown, so after a failed refresh too the next page asked for is the one after them.
     */
    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        loadFailed();
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        loadFailed();
    }

    private void loadFailed() {
        if (mSwipeRecycleFeedBack == null) {
            return;
        }
        // page becomes the number of pages the shown rows fill, rounded up: 12 rows give (12+5)/6
        // = 2, 13 rows give 3, and 0 rows give max(1, 0) = 1.
        page = Math.max(PAGE, (mFeedBacks.size() + COUNT - 1) / COUNT);
        mSwipeRecycleFeedBack.setRefreshing(false);
        mSwipeRecycleFeedBack.stopLoadingMore();
        // Load-more stays possible only when the rows fill whole pages: 12 rows allow it, 13 rows
        // do not.
        mSwipeRecycleFeedBack.setLoadMoreEnable(mFeedBacks.size() % COUNT == 0);
        mSwipeRecycleFeedBack.setRefreshEnable(true);
    }

    @OnClick({R.id.tv_error, R.id.fab_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the empty-list text is bound but does nothing.
            case R.id.tv_error:
                break;
            case R.id.fab_publish:
                startActivity(new Intent(getContext(), PublishActivity.class));
                break;
        }
    }
}
