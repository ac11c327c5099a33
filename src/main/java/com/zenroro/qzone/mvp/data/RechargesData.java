/*
 * Response wrapper for recharge history; each record reuses RechargeData.RechargeResult, so a list
 * entry exposes only an id string.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

import java.util.List;

/**
 * 充值记录
 */
public class RechargesData extends BaseData {

    List<RechargeData.RechargeResult> result;

    public List<RechargeData.RechargeResult> getResult() {
        return result;
    }

    public void setResult(List<RechargeData.RechargeResult> result) {
        this.result = result;
    }
}
