/*
 * One VIP privilege row: title and desc are text, and res is a drawable resource id that
 * VipPrivilegeAdapter passes to ImageView.setImageResource.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * VIP特权
 */
public class Privilege {

    String title;
    String desc;
    Integer res;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getRes() {
        return res;
    }

    public void setRes(Integer res) {
        this.res = res;
    }
}
