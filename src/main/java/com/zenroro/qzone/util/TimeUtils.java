/*
 * Formats months and timestamps in the device's default time zone and locale. Each call makes a
 * new SimpleDateFormat, so no formatter state is shared between threads.
 */
package com.zenroro.qzone.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private static final String MONTH = "yyyy-MM";

    /** 本月，如 2017-08 */
    public static String thisMonth() {
        return new SimpleDateFormat(MONTH).format(new Date());
    }

    /** 上一个月，如 2017-08 得 2017-07 */
    public static String lastMonth(String month) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(MONTH);
        Calendar calendar = Calendar.getInstance();
        // parse throws ParseException when the text does not start with a yyyy-MM date; a January
        // input such as 2017-01 rolls back to 2016-12.
        calendar.setTime(format.parse(month));
        calendar.add(Calendar.MONTH, -1);
        return format.format(calendar.getTime());
    }

    /** unix 秒转为时间字符串 */
    public static String unix2String(Long seconds) {
        // A null argument throws NullPointerException when it is unboxed for the multiplication.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
