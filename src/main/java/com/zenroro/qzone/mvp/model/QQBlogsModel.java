/*
 * Declares a single void qqBlogs call that takes no arguments.
 */
package com.zenroro.qzone.mvp.model;

/**
 * qq空间主页
 *
 */
public interface QQBlogsModel {

    void qqBlogs();

}
