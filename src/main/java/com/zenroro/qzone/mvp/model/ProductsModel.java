/*
 * Declares a single void products call that takes no arguments.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 推广服务列表
 *
 */
public interface ProductsModel {

    void products();

}
