/*
 * Declares scores, which takes the month as a String and returns nothing.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 积分榜
 *
 */
public interface ScoresModel {

    void scores(String month);

}
