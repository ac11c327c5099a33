// Stand-in for the share library's signed-in user profile.
package com.liulishuo.share.bean;

public class AuthUserInfo {
    public String nickName;
    public String headImgUrl;
}
