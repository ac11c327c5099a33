/*
 * Extends BaseData with a list of QQSonProduct; the setter stores the given reference, so later
 * changes to that list show here.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.QQSonProduct;

import java.util.List;

/**
 * 刷赞套餐列表
 *
 */
public class QQProductListData extends BaseData {

    List<QQSonProduct> result;

    public List<QQSonProduct> getResult() {
        return result;
    }

    public void setResult(List<QQSonProduct> result) {
        this.result = result;
    }
}
