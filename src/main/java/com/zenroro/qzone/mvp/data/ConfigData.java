/*
 * Response holding the BaseData head and result, a list of Config key and value pairs.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Config;

import java.util.List;

/**
 * 配置
 */
public class ConfigData extends BaseData {

    List<Config> result;

    public List<Config> getResult() {
        return result;
    }

    public void setResult(List<Config> result) {
        this.result = result;
    }
}
