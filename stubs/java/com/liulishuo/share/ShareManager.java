// Stand-in for the share library's QQ/WeChat sharing and for those apps: WeChat replies by
// starting <package>.wxapi.WXEntryActivity with errCode 0; QQ and Qzone answer onSuccess.
package com.liulishuo.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.liulishuo.share.content.ShareContent;
import com.liulishuo.share.type.ShareType;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class ShareManager {
    private static Pair<String, ShareContent> lastShare;

    public interface ShareStateListener {
        void onSuccess();

        void onCancel();

        void onError(String msg);
    }

    /** The share type and content of the last share handed to QQ or WeChat. */
    public static Pair<String, ShareContent> getLastShare() {
        return lastShare;
    }

    public static void share(Activity activity, final String shareType, ShareContent content,
                             final ShareStateListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(ShareBlock.appId(shareType)) || content == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("cannot share to " + shareType);
                }
            });
            return;
        }
        lastShare = Pair.create(shareType, content);
        if (ShareType.WEIXIN_FRIEND.equals(shareType) || ShareType.WEIXIN_FRIEND_ZONE.equals(shareType)) {
            String pkg = activity.getPackageName();
            activity.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .putExtra(BaseResp.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK));
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }
}
