/*
 * Validates a QQ number string; matches needs the whole string to fit, so "10001" passes and
 * "01234" fails.
 */
package com.zenroro.qzone.util;

public class RegexUtils {

    /** 5到11位数字，不以0开头 */
    public static boolean isQQ(String qq) {
        return qq != null && qq.matches("[1-9]\\d{4,10}");
    }
}
