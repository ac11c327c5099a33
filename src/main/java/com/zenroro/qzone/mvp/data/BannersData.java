/*
 * Response for the carousel: the BaseData head plus result, a list of Banner that stays null if
 * never set.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Banner;

import java.util.List;

/**
 * 轮播图
 */
public class BannersData extends BaseData {

    List<Banner> result;

    public List<Banner> getResult() {
        return result;
    }

    public void setResult(List<Banner> result) {
        this.result = result;
    }
}
