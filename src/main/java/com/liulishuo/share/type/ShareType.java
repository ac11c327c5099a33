/*
 * Lists the five share targets as string constants, each equal to its own name, grouped under one
 * StringDef annotation.
 */
package com.liulishuo.share.type;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ShareType.WEIXIN_FRIEND, ShareType.WEIXIN_FRIEND_ZONE, ShareType.QQ_FRIEND,
        ShareType.QQ_ZONE, ShareType.WEIBO_TIME_LINE})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {

    String WEIXIN_FRIEND = "WEIXIN_FRIEND";

    String WEIXIN_FRIEND_ZONE = "WEIXIN_FRIEND_ZONE";

    String QQ_FRIEND = "QQ_FRIEND";

    String QQ_ZONE = "QQ_ZONE";

    String WEIBO_TIME_LINE = "WEIBO_TIME_LINE";
}
