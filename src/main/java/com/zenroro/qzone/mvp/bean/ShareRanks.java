package com.zenroro.qzone.mvp.bean;

/**
 * 邀请排行：与名人榜同样的一行（qq、avatar、scores）
 */
public class ShareRanks extends HotPeople {
}
