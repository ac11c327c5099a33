/*
 * Declares a single void unbindQQ call; unlike bindQQ it needs no qq value.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 解绑QQ
 *
 */
public interface UnbindQQModel {

    void unbindQQ();

}
