package com.zenroro.qzone.event;

/**
 * 描述：刷新信息
 */
public class RefreshEvent {

}
