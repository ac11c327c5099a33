/*
 * Static helpers: fixed colour and URL constants, an MD5 hex digest, string lookups in the app's
 * manifest meta-data, and a compact timestamp. The four key getters pass through getStringMetaData
 * and then getMetaData, so a null context, unknown package or missing key always ends as an empty
 * string, never null.
 */
package com.zenroro.qzone.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HftUtils {
    public static final String theme_color = "#11b7f3";
    public static final String return_url = "http://www.shop.example";
    public static final String notify_url = "http://203.0.113.8/recharge/71_callback";

    /**
     * Returns the lowercase 32-character hex MD5 of the string's bytes in the platform default
     * charset, or null if the digest cannot be created.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (Exception e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte aHash : hash) {
            // Java bytes are signed, so negatives are shifted into 0..255; byte -1 becomes 255 and
            // prints "ff".
            int b = aHash;
            if (b < 0) {
                b += 256;
            }
            // Pads single hex digits so every byte takes two characters; 10 alone would print "a",
            // here it becomes "0a".
            if (b < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b));
        }
        return hex.toString();
    }

    public static String getAppKey(Context context) {
        return getStringMetaData(context, "HFT_APP_KEY");
    }

    public static String getChannelsKey(Context context) {
        return getStringMetaData(context, "HFT_HANNELS_KEY");
    }

    public static String getAppId(Context context) {
        return getStringMetaData(context, "HFT_APP_ID");
    }

    public static String getChannelsId(Context context) {
        return getStringMetaData(context, "HFT_HANNELS_ID");
    }

    private static String getStringMetaData(Context context, String key) {
        String value = null;
        Bundle metaData = getMetaData(context);
        if (metaData != null) {
            value = metaData.getString(key);
        }
        if (value == null) {
            return "";
        }
        return value;
    }

    private static Bundle getMetaData(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    return applicationInfo.metaData;
                }
                return null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 格式化时间
     */
    public static String getToSeconds() {
        // The pattern yields a 14-digit stamp in the device's default time zone: four-digit year,
        // then month, day, 24-hour hour, minute and second, two digits each.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        return sdf.format(new Date());

    }
}
