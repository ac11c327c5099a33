/*
 * Callback through which a presenter hands AttendanceData to the screen implementing it.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.AttendanceData;

public interface AttendanceView extends BaseView {

    void loadAttendanceResult(AttendanceData data);
}
