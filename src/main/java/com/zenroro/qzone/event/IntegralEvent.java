/*
 * Carries a money amount as a nullable Float, with a getter and setter and no other behavior.
 */
package com.zenroro.qzone.event;

/**
 * 描述：积分event
 */
public class IntegralEvent {
    Float money;

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }
}
