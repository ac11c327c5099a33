// Stand-in for the share library's user-info request: checks the token the sign-in stand-in gave
// and answers the nickname from share.nickname (else one made from the openid).
package com.liulishuo.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.liulishuo.share.bean.AuthUserInfo;

public class UserInfoManager {

    public interface UserInfoListener {
        void onSuccess(@NonNull AuthUserInfo userInfo);

        void onError(String msg);
    }

    public static void getUserInfo(Context context, final String type, final String accessToken, final String uId,
                                   final UserInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(uId) || !LoginManager.accessToken(type, uId).equals(accessToken)) {
                    listener.onError("invalid access token for " + uId);
                    return;
                }
                AuthUserInfo info = new AuthUserInfo();
                String nickname = System.getProperty("share.nickname");
                info.nickName = TextUtils.isEmpty(nickname)
                        ? "用户" + uId.substring(Math.max(0, uId.length() - 4)) : nickname;
                info.headImgUrl = "";
                listener.onSuccess(info);
            }
        });
    }
}
