/*
 * Holds figures for the user's account. Every field is a String, including the counts and scores,
 * so any caller comparing or adding them has to parse them first.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 用户信息，vip_deadline 为 unix 秒
 */
public class QzoneUserInfo {

    String scores;
    /**
     * These seconds are kept as text here, unlike Order.created_at, which is a Long.
     */
    String vip_deadline;
    String invite_count;
    String invite_scores;

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getVip_deadline() {
        return vip_deadline;
    }

    public void setVip_deadline(String vip_deadline) {
        this.vip_deadline = vip_deadline;
    }

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getInvite_scores() {
        return invite_scores;
    }

    public void setInvite_scores(String invite_scores) {
        this.invite_scores = invite_scores;
    }
}
