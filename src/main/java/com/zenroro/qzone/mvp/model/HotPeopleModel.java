/*
 * Declares a void hotPeople call with no parameters, returning nothing directly.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 热门用户排行
 *
 */
public interface HotPeopleModel {

    void hotPeople();

}
