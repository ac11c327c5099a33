/*
 * Declares a single void praise call that takes no arguments.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 赞一下
 *
 */
public interface PraiseModel {

    void praise();

}
