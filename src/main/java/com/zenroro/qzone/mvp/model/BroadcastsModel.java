/*
 * Declares broadcasts, whose count is passed as a String rather than a number.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 弹幕
 *
 */
public interface BroadcastsModel {

    void broadcasts(String count);

}
