/*
 * Callback methods for footer states: loading more, an error or no-more message with a tip text,
 * and the network turning on or off.
 */
package com.zenroro.qzone.widget.footerView;

public interface FooterViewListener {
    void onLoadingMore();			//加载更多
    void onError(CharSequence tip);
    void onNoMore(CharSequence tip);
    void onNetChange(boolean isOpen);
}
