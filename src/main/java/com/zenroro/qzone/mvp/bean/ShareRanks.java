package com.zenroro.qzone.mvp.bean;

/**
 * 邀请排行
 */
public class ShareRanks {

    String qq;
    String avatar;
    Integer scores;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getScores() {
        return scores;
    }

    public void setScores(Integer scores) {
        this.scores = scores;
    }
}
