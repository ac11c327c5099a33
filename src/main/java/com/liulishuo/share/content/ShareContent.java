package com.liulishuo.share.content;

import java.io.Serializable;

/**
 * Extends Serializable, so every field an implementation holds must itself be serializable.
 */
public interface ShareContent extends Serializable {

    int getType();

    String getTitle();

    String getSummary();  // 文本内容/ 多媒体 描述

    byte[] getImageBmpBytes();  // 分享的图片Bytes

    String getImagePicUrl();  // 分享的图片 url

    String getMusicUrl();  // 分享的音乐Url

    String getURL();  //  分享的Url
}
