/*
 * One points history entry: an Integer amount in scores, a free-text remark, an Integer type whose
 * values nothing here limits, and created_at as a Long.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 积分记录，created_at 为 unix 秒
 */
public class Score {

    Integer scores;
    String remark;
    Integer type;
    Long created_at;

    public Integer getScores() {
        return scores;
    }

    public void setScores(Integer scores) {
        this.scores = scores;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }
}
