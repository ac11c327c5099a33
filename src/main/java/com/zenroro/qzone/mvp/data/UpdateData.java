/*
 * Extends BaseData with one package-private String result, read and written through plain
 * accessors.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

public class UpdateData extends BaseData {

    String result;


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
