/*
 * Declares two void, argument-free calls: queryFirstCharge and firstCharge.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 查询首冲
 *
 */
public interface QueryFirstChargeModel {

    void queryFirstCharge();

    void firstCharge();
}
