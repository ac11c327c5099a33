/*
 * Login response: the BaseData head plus a LoginResult describing the account. The result holds
 * id, qq, nickname, avatar, scores, vip_deadline, access_token and inviter, all of them strings,
 * so numeric or date use needs parsing first.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 登录
 */
public class LoginData extends BaseData {

    LoginResult result;

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }

    /**
     * Inner and not static, so creating it with new needs an enclosing LoginData.
     */
    public class LoginResult {

        String id;
        String qq;
        String nickname;
        String avatar;
        /**
         * scores and vip_deadline arrive as text, the same as in QzoneUserInfo, unlike the Integer
         * scores of FirstChargeResult.
         */
        String scores;
        String vip_deadline;
        String access_token;
        String inviter;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public String getVip_deadline() {
            return vip_deadline;
        }

        public void setVip_deadline(String vip_deadline) {
            this.vip_deadline = vip_deadline;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }
    }
}
