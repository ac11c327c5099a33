/*
 * Extends BaseData with a nested result object that carries a single access_token string; the
 * outer getter returns that object, which is null until set.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;

/**
 * 刷新token
 */
public class RefreshTokenData extends BaseData {

    RefreshTokenResult result;

    public RefreshTokenResult getResult() {
        return result;
    }

    public void setResult(RefreshTokenResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing RefreshTokenData and cannot
     * be created without one.
     */
    public class RefreshTokenResult{

        String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }

}
