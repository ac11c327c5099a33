/*
 * Declares a single void config call with no parameters or return value.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 配置项目
 *
 */
public interface ConfigModel {

    void config();

}
