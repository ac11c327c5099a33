/*
 * One order record as shown by OrderRecordAdapter. Title and status are printed as given, amount
 * follows a 数量 label, and scores appears as a negative points figure.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 下单记录，created_at 为 unix 秒
 */
public class Order {

    String title;
    /**
     * These are boxed Integer and Long fields, so they may be null. The adapter joins amount and
     * scores into text rather than doing arithmetic with them.
     */
    Integer amount;
    Integer scores;
    String status;
    Long created_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getScores() {
        return scores;
    }

    public void setScores(Integer scores) {
        this.scores = scores;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }
}
