/*
 * Common head that BannersData, ConfigData and the other result types extend, each adding its own
 * result field beside error_code and error.
 */
package com.zenroro.qzone.mvp.base;

/**
 * 接口返回的公共部分：error_code 为 0 表示成功，否则 error 是失败原因
 */
public class BaseData {

    int error_code;
    String error;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
