/*
 * Response whose result is a plain list of strings, one per broadcast line, beside the BaseData
 * head.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

import java.util.List;

/**
 * 播报
 */
public class BroadcastsData extends BaseData {

    List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
