/*
 * Response wrapper for creating a recharge order; the result carries only the order id, and
 * RechargesData reuses the same result type for each history record.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 充值下单
 */
public class RechargeData extends BaseData {

    RechargeResult result;

    public RechargeResult getResult() {
        return result;
    }

    public void setResult(RechargeResult result) {
        this.result = result;
    }

    public class RechargeResult {

        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
