package com.zenroro.qzone.mvp.base;

/**
 * 只读公共部分的返回，与 BaseData 相同
 */
public class BaseResponse extends BaseData {
}
