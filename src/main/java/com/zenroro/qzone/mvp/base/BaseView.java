package com.zenroro.qzone.mvp.base;

/**
 * desc: 对View的封装<br/>
 */
public interface BaseView {

    /** 显示提示框 */
    void showProgress();

    /** 取消提示框 */
    void hideProgress();

    /** 显示错误信息 */
    void showError(Throwable throwable);

    /** 显示请求失败的错误信息 */
    void showFailure(String msg);

}
