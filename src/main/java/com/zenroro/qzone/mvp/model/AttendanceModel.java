/*
 * Declares one void, no-argument attendance call; results need another path back.
 */
package com.zenroro.qzone.mvp.model;

/**
 * 签到
 *
 */
public interface AttendanceModel {

    void attendance();

}
