/*
 * Declares qqProducts, taking channel and version strings and returning nothing.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 推广服务列表
 *
 */
public interface QQProductsModel {

    void qqProducts(String channel, String version);

}
