/*
 * Data record extending BmobObject that carries two URL strings, baseUrl and lqqUrl, through plain
 * getters and setters without validation.
 */
package com.zenroro.qzone;

import cn.bmob.v3.BmobObject;

public class Dynamic extends BmobObject {
    String baseUrl;
    String lqqUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getLqqUrl() {
        return lqqUrl;
    }

    public void setLqqUrl(String lqqUrl) {
        this.lqqUrl = lqqUrl;
    }
}
