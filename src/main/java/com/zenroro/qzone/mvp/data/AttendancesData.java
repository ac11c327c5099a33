/*
 * Extends BaseData with a list of Attendance entries; the getter returns the stored list itself,
 * so callers share it with this object.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Attendance;

import java.util.List;

/**
 * 签到统计
 *
 */
public class AttendancesData extends BaseData {

    List<Attendance> result;

    public List<Attendance> getResult() {
        return result;
    }

    public void setResult(List<Attendance> result) {
        this.result = result;
    }
}
