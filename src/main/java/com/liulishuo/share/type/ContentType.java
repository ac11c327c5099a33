/*
 * Defines the four integer content kinds a share can carry; the source-only IntDef lets lint flag
 * any other int.
 */
package com.liulishuo.share.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ContentType.TEXT, ContentType.PIC, ContentType.WEBPAGE, ContentType.MUSIC})
@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {

    int TEXT = 1;

    int PIC = 2;

    int WEBPAGE = 3;

    int MUSIC = 4;
}
