/*
 * Response for a first-charge order: the BaseData head plus a FirstChargeResult. It holds the
 * order's id, content, status, created_at and vip_deadline as strings, and scores as an Integer.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 首冲下单
 */
public class FirstChargeData extends BaseData {

    FirstChargeResult result;

    public FirstChargeResult getResult() {
        return result;
    }

    public void setResult(FirstChargeResult result) {
        this.result = result;
    }

    /**
     * Inner and not static, so creating it with new needs an enclosing FirstChargeData instance.
     */
    public class FirstChargeResult {

        String id;
        String content;
        /**
         * scores is an Integer here, while LoginResult and QzoneUserInfo keep scores as a String.
         */
        Integer scores;
        String vip_deadline;
        String status;
        String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getScores() {
            return scores;
        }

        public void setScores(Integer scores) {
            this.scores = scores;
        }

        public String getVip_deadline() {
            return vip_deadline;
        }

        public void setVip_deadline(String vip_deadline) {
            this.vip_deadline = vip_deadline;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
