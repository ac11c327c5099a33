package com.zenroro.qzone.mvp.bean;

/**
 * 签到记录
 */
public class Attendance {
}
