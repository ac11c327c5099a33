/*
 * One post holding ssid and content as strings and created_time as a Long. This matches the
 * numeric timestamps of Order and Score rather than the String dates of the response types.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 说说，created_time 为 unix 秒
 */
public class Shuoshuo {

    String ssid;
    String content;
    Long created_time;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }
}
