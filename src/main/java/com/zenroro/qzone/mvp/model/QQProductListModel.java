/*
 * Declares qqProductList, which takes the categoryId as a String and returns nothing.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 刷赞套餐列表
 *
 */
public interface QQProductListModel {

    void qqProductList(String categoryId);

}
