package com.zenroro.qzone.mvp.base;

/**
 * desc: 对所有回调的Listener接口的封装<br/>
 */
public interface BaseListener {
    /** 发生错误时的回调接口 */
    void onError(Throwable throwable);

    /** 请求数据失败时的回调 比如用户名或密码不正确等失败*/
    void onFailure(String string);
}
