/*
 * Response wrapper for a recharge payment check, whose result carries one status string.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 充值结果，status 为 "1" 表示已支付
 */
public class RechargeResultData extends BaseData {

    RechargeResultResult result;

    public RechargeResultResult getResult() {
        return result;
    }

    public void setResult(RechargeResultResult result) {
        this.result = result;
    }

    public class RechargeResultResult {

        /**
         * Kept as a String, not a number, so compare with "1".equals(status), which also gives
         * false when status is null.
         */
        String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
