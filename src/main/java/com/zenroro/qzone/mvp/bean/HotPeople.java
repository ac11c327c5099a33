/*
 * One ranking entry with qq and avatar as strings and scores as a nullable Integer. ShareRanks
 * extends it without adding fields.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 名人榜用户
 */
public class HotPeople {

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
