/*
 * Response wrapper for the first-charge query, whose single result holds the offer's figures and
 * an extra string.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 首冲数据
 */
public class QueryFirstChargeData extends BaseData {

    QueryFirstChargeResult result;

    public QueryFirstChargeResult getResult() {
        return result;
    }

    public void setResult(QueryFirstChargeResult result) {
        this.result = result;
    }

    /**
     * All numbers are boxed Integers, so any of them may be null; check before unboxing or doing
     * arithmetic, or a NullPointerException follows.
     */
    public class QueryFirstChargeResult{
        Integer money;
        Integer scores;
        Integer attach;
        Integer vip;
        Integer people_amount;
        /**
         * Carried as an opaque string; nothing here parses it.
         */
        String extra;

        public Integer getMoney() {
            return money;
        }

        public void setMoney(Integer money) {
            this.money = money;
        }

        public Integer getScores() {
            return scores;
        }

        public void setScores(Integer scores) {
            this.scores = scores;
        }

        public Integer getAttach() {
            return attach;
        }

        public void setAttach(Integer attach) {
            this.attach = attach;
        }

        public Integer getVip() {
            return vip;
        }

        public void setVip(Integer vip) {
            this.vip = vip;
        }

        public Integer getPeople_amount() {
            return people_amount;
        }

        public void setPeople_amount(Integer people_amount) {
            this.people_amount = people_amount;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
