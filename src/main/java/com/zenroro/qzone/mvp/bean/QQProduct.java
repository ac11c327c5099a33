/*
 * One item in a SectionProduct's data list, carrying id, title and icon strings plus two Integer
 * fields, need_vip and type, whose allowed values nothing here restricts. Every field starts null
 * until set.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 首页刷赞项目
 */
public class QQProduct {

    String id;
    String title;
    String icon;
    Integer need_vip;
    Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getNeed_vip() {
        return need_vip;
    }

    public void setNeed_vip(Integer need_vip) {
        this.need_vip = need_vip;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
