/*
 * Extends BaseData with a list of Shuoshuo entries; the getter hands back the stored list itself,
 * not a copy.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Shuoshuo;

import java.util.List;

/**
 * 说说列表
 *
 */
public class ShuoshuoData extends BaseData {

    List<Shuoshuo> result;

    public List<Shuoshuo> getResult() {
        return result;
    }

    public void setResult(List<Shuoshuo> result) {
        this.result = result;
    }
}
