/*
 * One home page group: a section title, an icon string and the QQProduct items in data. data stays
 * null until set, so callers cannot count on an empty list.
 */
package com.zenroro.qzone.mvp.bean;

import java.util.List;

/**
 * 首页分组
 */
public class SectionProduct {

    String section;
    String icon;
    List<QQProduct> data;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<QQProduct> getData() {
        return data;
    }

    public void setData(List<QQProduct> data) {
        this.data = data;
    }
}
