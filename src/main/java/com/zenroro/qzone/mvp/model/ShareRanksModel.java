/*
 * Declares a single void shareRanks call that takes no arguments.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 分享排行榜
 *
 */
public interface ShareRanksModel {

    void shareRanks();

}
