/*
 * Names the three login providers as string constants; the StringDef check runs only in tooling,
 * not at runtime.
 */
package com.liulishuo.share.type;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({LoginType.WEIXIN, LoginType.QQ, LoginType.WEIBO})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {

    String WEIXIN = "WEIXIN";

    String QQ = "QQ";

    String WEIBO = "WEIBO";
}
