/*
 * Extends BaseData with a list of ShareRanks entries; the getter hands back the stored list
 * itself, not a copy.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.ShareRanks;

import java.util.List;

/**
 * 分享排行榜
 */
public class ShareRanksData extends BaseData {

    List<ShareRanks> result;

    public List<ShareRanks> getResult() {
        return result;
    }

    public void setResult(List<ShareRanks> result) {
        this.result = result;
    }
}
