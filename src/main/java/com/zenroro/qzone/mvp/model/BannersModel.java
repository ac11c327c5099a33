/*
 * Declares a void banners call taking nothing; results must arrive another way.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 首页Banner
 *
 */
public interface BannersModel {

    void banners();

}
