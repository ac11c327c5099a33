/*
 * Pairs an Integer resId with a QQProduct through plain getters and setters; both fields stay null
 * until set.
 */
package com.zenroro.qzone.mvp.bean;

public class ItemLove {
    Integer resId;
    QQProduct qqProduct;

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public QQProduct getQqProduct() {
        return qqProduct;
    }

    public void setQqProduct(QQProduct qqProduct) {
        this.qqProduct = qqProduct;
    }
}
