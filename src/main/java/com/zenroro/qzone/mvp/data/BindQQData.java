/*
 * Extends BaseData with one package-private String result, exposed through a plain getter and
 * setter.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 绑定QQ
 */
public class BindQQData extends BaseData {

    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
