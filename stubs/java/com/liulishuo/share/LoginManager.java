// Stand-in for the share library's QQ/WeChat sign-in: answers with the account named by the
// system property share.account (its openid), and cancels when the property is unset.
package com.liulishuo.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.UUID;

public class LoginManager {
    private static final long EXPIRES_IN = 90L * 24 * 3600;

    public interface LoginListener {
        void onSuccess(String accessToken, String uId, long expiresTime, @Nullable String responseJson);

        void onError(String errorMessage);

        void onCancel();
    }

    public static void login(Activity activity, final String type, final LoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ShareBlock.appId(type))) {
                    listener.onError("no app id set for " + type);
                    return;
                }
                String openId = System.getProperty("share.account");
                if (TextUtils.isEmpty(openId)) {
                    listener.onCancel();
                    return;
                }
                String token = accessToken(type, openId);
                JsonObject json = new JsonObject();
                json.addProperty("openid", openId);
                json.addProperty("access_token", token);
                json.addProperty("expires_in", EXPIRES_IN);
                listener.onSuccess(token, openId, System.currentTimeMillis() + EXPIRES_IN * 1000, json.toString());
            }
        });
    }

    static String accessToken(String type, String uId) {
        String seed = type + ":" + ShareBlock.appId(type) + ":" + uId;
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "").toUpperCase();
    }
}
