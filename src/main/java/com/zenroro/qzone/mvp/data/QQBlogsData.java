/*
 * Response wrapper holding a list of QQBlog entries, each with an rzid, a title and a creation
 * time.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

import java.util.List;

/**
 * 日志列表，created_time 为 unix 秒
 */
public class QQBlogsData extends BaseData {

    List<QQBlog> result;

    public List<QQBlog> getResult() {
        return result;
    }

    public void setResult(List<QQBlog> result) {
        this.result = result;
    }

    /**
     * Each entry is plain data; created_time is a boxed Long in seconds, the unit
     * TimeUtils.unix2String expects, and it may be null, which unix2String would fail to unbox.
     */
    public class QQBlog {

        String rzid;
        String title;
        Long created_time;

        public String getRzid() {
            return rzid;
        }

        public void setRzid(String rzid) {
            this.rzid = rzid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(Long created_time) {
            this.created_time = created_time;
        }
    }
}
