/*
 * Extends BaseData with a list of SectionProduct entries, unlike QQProductListData, which holds
 * QQSonProduct entries under the same heading.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.SectionProduct;

import java.util.List;

/**
 * 刷赞套餐列表
 *
 */
public class QQProductsData extends BaseData {

    List<SectionProduct> result;

    public List<SectionProduct> getResult() {
        return result;
    }

    public void setResult(List<SectionProduct> result) {
        this.result = result;
    }
}
