/*
 * One package under a product: an id string, with scores and amount as Integers that may be null
 * since they are boxed.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 项目下的套餐
 */
public class QQSonProduct {

    String id;
    Integer scores;
    Integer amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getScores() {
        return scores;
    }

    public void setScores(Integer scores) {
        this.scores = scores;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
