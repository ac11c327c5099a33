/*
 * Declares a single void shuoshuo call that takes no arguments.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 刷说说赞评
 *
 */
public interface ShuoshuoModel {

    void shuoshuo();

}
