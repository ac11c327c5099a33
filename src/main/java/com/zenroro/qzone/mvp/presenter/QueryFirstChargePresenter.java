/*
 * Declares two void, no-argument calls, queryFirstCharge and firstCharge, and neither returns a
 * value.
 */
package com.zenroro.qzone.mvp.presenter;

public interface QueryFirstChargePresenter {

    void queryFirstCharge();

    void firstCharge();
}
