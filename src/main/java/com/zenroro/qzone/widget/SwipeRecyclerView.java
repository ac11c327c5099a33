/*
 * SwipeRefreshLayout holding a RecyclerView it creates itself; callers set an OnLoadListener and
 * an adapter. A pull calls onRefresh. Scrolling to the bottom sets isLoadingMore, shows the
 * loading text in the footer and calls onLoadMore, and no further load-more fires until the caller
 * calls stopLoadingMore. WrapAdapter wraps the caller's adapter and appends the footer row, while
 * an observer on the caller's adapter keeps the wrapper and the empty view in step.
 */
package com.zenroro.qzone.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.qzone.widget.footerView.FooterViewListener;

/**
 * Pull-to-refresh RecyclerView. The adapter is wrapped to add a footer row once the list has items;
 * reaching the footer loads more while load-more is on and no load is running.
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {

    /**
     * View type of the footer row; the wrapped adapter must not use -1 itself, or its rows would
     * be built as footers.
     */
    private static final int TYPE_FOOTER = -1;

    private RecyclerView recyclerView;
    private FooterView footerView;
    private View emptyView;
    private RecyclerView.Adapter adapter;
    private WrapAdapter wrapAdapter;
    private OnLoadListener onLoadListener;
    /**
     * Starts on; setLoadMoreEnable(false) stops new load-more calls but leaves the footer text as
     * it was.
     */
    private boolean loadMoreEnable = true;
    /**
     * Set when onLoadMore is called and cleared only by stopLoadingMore, so the caller must call
     * stopLoadingMore after every load, whether it succeeded or failed.
     */
    private boolean isLoadingMore;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without an adapter the list hands no scroll on: until one is set this layout takes the pull itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Single footer instance shared with WrapAdapter; the status methods change its text in
        // place.
        footerView = new FooterView(context);
        // Refreshing is driven by the layout's own pull gesture; the caller ends it with
        // setRefreshing(false), and load-more checks stay blocked until then.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Load-more needs all of these: enabled, no load or refresh running, a listener, a
                // non-empty list, and a list that cannot scroll further down.
                // canScrollVertically(1) reports that at the bottom, and also when the list is too
                // short to scroll.
                if (!loadMoreEnable || isLoadingMore || isRefreshing() || onLoadListener == null
                        || wrapAdapter == null || wrapAdapter.getItemCount() == 0
                        || rv.canScrollVertically(1)) {
                    return;
                }
                // Set before the callback, so later scroll events are ignored until
                // stopLoadingMore.
                isLoadingMore = true;
                footerView.onLoadingMore();
                onLoadListener.onLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Turning it back on resets the footer text, for example after complete() has shown the
     * end-of-list message.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            footerView.setText("上拉加载更多");
        }
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    /**
     * Visibility is applied right away and again on every data change.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    /**
     * Everything is loaded: the footer says so.
     */
    public void complete() {
        // Only the text changes; load-more stays enabled unless setLoadMoreEnable(false) is also
        // called.
        footerView.onNoMore("已经全部加载");
    }

    public void stopLoadingMore() {
        isLoadingMore = false;
    }

    /**
     * Each call builds a new wrapper and registers another observer on the given adapter, and that
     * observer stays registered.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        wrapAdapter = new WrapAdapter();
        // Every kind of change, even a range change, becomes a full notifyDataSetChanged on the
        // wrapper, because positions are offset by the footer and the wrapper's count can jump
        // between 0 and count + 1.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
        // The RecyclerView only ever sees the wrapper, never the caller's adapter.
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView != null) {
            // No adapter counts as empty, so an empty view set before setAdapter shows until items
            // arrive.
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = adapter.getItemCount();
            // The footer is added only when there are items: 0 stays 0, and 5 items become 6 rows
            // with the footer at position 5.
            return count == 0 ? 0 : count + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits at the inner adapter's count; all earlier positions keep the inner
            // adapter's view types.
            return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // A footer still attached elsewhere cannot be reused: a fresh one takes over.
                if (footerView.getParent() != null) {
                    FooterView footer = new FooterView(getContext());
                    footer.setText(footerView.getText());
                    footerView = footer;
                }
                return new RecyclerView.ViewHolder(footerView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer position is skipped, since its text is set directly on the view rather
            // than bound.
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * Centred full-width TextView whose text alone carries the footer's state.
     */
    private static class FooterView extends TextView implements FooterViewListener {

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // Converts 12 dp to pixels with the screen density, for example 36 px at density 3.0.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setText("上拉加载更多");
        }

        @Override
        public void onLoadingMore() {
            setText("正在加载...");
        }

        @Override
        public void onError(CharSequence tip) {
            setText(tip);
        }

        @Override
        public void onNoMore(CharSequence tip) {
            setText(tip);
        }

        @Override
        public void onNetChange(boolean isOpen) {
            setText(isOpen ? "上拉加载更多" : "网络不可用");
        }
    }
}
