/*
 * Extends BaseData with a list of Score entries, stored and returned by reference without copying.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Score;

import java.util.List;

/**
 * 积分榜
 */
public class ScoresData extends BaseData {

    List<Score> result;

    public List<Score> getResult() {
        return result;
    }

    public void setResult(List<Score> result) {
        this.result = result;
    }
}
