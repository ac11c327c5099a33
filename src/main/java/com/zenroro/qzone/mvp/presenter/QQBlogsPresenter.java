/*
 * Declares one void, no-argument qqBlogs call with no return value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface QQBlogsPresenter {

    void qqBlogs();
}
