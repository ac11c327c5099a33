/*
 * One package for sale. BuyIntegralAdapter shows amount as points and posts money in an
 * IntegralEvent, while BuyVipAdapter shows amount as months.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 充值套餐：type 1 积分，type 2 VIP（amount 为月数）；money 单位元
 */
public class Product {

    String id;
    Integer type;
    Integer amount;
    /**
     * money is a Float, so a price such as 9.9 is held as the nearest binary floating point value.
     */
    Float money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }
}
