/*
 * A single key and value pair, both strings; ConfigData.result carries a list of them, and nothing
 * here enforces unique keys.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 配置项
 */
public class Config {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
