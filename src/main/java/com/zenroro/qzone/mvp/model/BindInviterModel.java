/*
 * Declares bindInviter, which takes a code string and returns nothing to the caller.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 绑定邀请人
 *
 */
public interface BindInviterModel {

    void bindInviter(String code);

}
