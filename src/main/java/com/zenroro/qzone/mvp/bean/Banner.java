/*
 * One carousel slide holding two strings, pic and link, listed in BannersData.result; nothing here
 * checks their form.
 */
package com.zenroro.qzone.mvp.bean;

/**
 * 轮播图
 */
public class Banner {

    String pic;
    String link;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
