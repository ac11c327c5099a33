/*
 * Declares bindQQ, taking the qq value as a String and returning nothing.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 绑定QQ
 *
 */
public interface BindQQModel {

    void bindQQ(String qq);

}
