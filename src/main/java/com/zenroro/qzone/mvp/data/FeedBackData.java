/*
 * Feedback list response. result holds FeedBack entries, each pairing a LeaveWord in data with a
 * CommentWord in comment. LeaveWord extends CommentWord, so a message carries content and
 * created_at plus avatar and nickname.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

import java.util.List;

/**
 * 意见反馈列表
 */
public class FeedBackData extends BaseData {

    List<FeedBack> result;

    public List<FeedBack> getResult() {
        return result;
    }

    public void setResult(List<FeedBack> result) {
        this.result = result;
    }

    /**
     * FeedBack and the classes inside it are inner, not static. Building a FeedBack with new needs
     * an enclosing FeedBackData, and building a LeaveWord or CommentWord needs an enclosing
     * FeedBack.
     */
    public class FeedBack {

        LeaveWord data;
        CommentWord comment;

        public LeaveWord getData() {
            return data;
        }

        public void setData(LeaveWord data) {
            this.data = data;
        }

        public CommentWord getComment() {
            return comment;
        }

        public void setComment(CommentWord comment) {
            this.comment = comment;
        }

        /** 留言：内容、时间，加上留言人 */
        public class LeaveWord extends CommentWord {

            String avatar;
            String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public class CommentWord {

            String content;
            /**
             * created_at is a String here, not a Long as in Order or Score.
             */
            String created_at;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
