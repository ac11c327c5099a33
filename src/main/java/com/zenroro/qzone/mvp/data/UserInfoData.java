/*
 * Extends BaseData with a single QzoneUserInfo object as its result, held by reference and null
 * until set.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;

/**
 * 用户信息
 */
public class UserInfoData extends BaseData {

    QzoneUserInfo result;

    public QzoneUserInfo getResult() {
        return result;
    }

    public void setResult(QzoneUserInfo result) {
        this.result = result;
    }
}
