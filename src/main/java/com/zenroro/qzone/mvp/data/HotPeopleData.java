/*
 * Extends BaseData with a list of HotPeople; getter and setter pass the same list reference
 * through without copying it.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.HotPeople;

import java.util.List;

/**
 * 热门用户排行
 */
public class HotPeopleData extends BaseData {

    List<HotPeople> result;

    public List<HotPeople> getResult() {
        return result;
    }

    public void setResult(List<HotPeople> result) {
        this.result = result;
    }
}
