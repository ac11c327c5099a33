/*
 * Declares update, taking versioncode and channel, both passed as strings.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 查询应用更新
 *
 */
public interface UpdateModel {

    void update(String versioncode, String channel);

}
