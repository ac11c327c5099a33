/*
 * Answers account questions from the "_User" preferences read through SPUtils: logged in when
 * accessToken is non-empty, bound when qq is non-empty, and VIP while vipDeadline lies in the
 * future. The *Dialog checks return true at once when their condition holds. Otherwise they show a
 * ChooseDialog through showChooseDialog and return false, leaving the follow-up to its confirm
 * button. The class also prices recharges with the "_Config" discount for VIP users and opens the
 * app-market page and the invite-sharing flow, both of which point at the same market URL.
 */
package com.zenroro.qzone.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.share.ShareManager;
import com.liulishuo.share.content.ShareContentWebPage;
import com.liulishuo.share.type.ShareType;
import com.zenroro.qzone.BuildConfig;
import com.zenroro.qzone.R;
import com.zenroro.qzone.event.LoginEvent;
import com.zenroro.qzone.mvp.bean.Product;
import com.zenroro.qzone.widget.dialog.ChooseDialog;
import com.zenroro.qzone.widget.dialog.InviteDialog;

import org.greenrobot.eventbus.EventBus;

public class LogicUtils {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty((String) SPUtils.get(context, "_User", "accessToken", ""));
    }

    /** vipDeadline 为 unix 秒 */
    public static boolean isVip(Context context) {
        // Seconds times 1000 gives milliseconds to compare with the clock; a missing deadline
        // reads as 0, which always lies in the past.
        return vipDeadline(context) * 1000 > System.currentTimeMillis();
    }

    public static boolean isBind(Context context) {
        return !TextUtils.isEmpty((String) SPUtils.get(context, "_User", "qq", ""));
    }

    /** VIP剩余天数，不足一天按一天算 */
    public static int getVipLeftDay(Context context) {
        // Remaining milliseconds; an expired or missing deadline gives zero or less, and the
        // method returns 0.
        long left = vipDeadline(context) * 1000 - System.currentTimeMillis();
        if (left <= 0) {
            return 0;
        }
        long day = 24 * 60 * 60 * 1000L;
        // Ceiling division: with 1.5 days left, 129600000 ms plus 86399999 gives 215999999, and
        // dividing by 86400000 gives 2; a single millisecond left still gives 1.
        return (int) ((left + day - 1) / day);
    }

    /**
     * Reads the stored deadline as a String, so it must have been put as a String. A missing or
     * non-numeric value makes parseLong throw, and the catch turns that into 0, which isVip and
     * getVipLeftDay treat as expired.
     */
    private static long vipDeadline(Context context) {
        try {
            return Long.parseLong((String) SPUtils.get(context, "_User", "vipDeadline", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returning false tells the caller to stop; the login itself is left to whichever EventBus
     * subscriber handles LoginEvent.
     */
    public static boolean isLoginDialog(Context context) {
        if (isLogin(context)) {
            return true;
        }
        showChooseDialog(context, "您还没有登录，请先登录", "登录", new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginEvent());
            }
        });
        return false;
    }

    /**
     * Same pattern as isLoginDialog; context is final because the confirm callback uses it later
     * to open the VIP purchase screen.
     */
    public static boolean isVipDialog(final Context context) {
        if (isVip(context)) {
            return true;
        }
        showChooseDialog(context, "该功能仅限VIP使用，请先开通VIP", "开通VIP", new Runnable() {
            @Override
            public void run() {
                IntentUtils.toBuyVip(context);
            }
        });
        return false;
    }

    /**
     * Same pattern, gating on a bound QQ number; confirm goes to the QQ binding screen.
     */
    public static boolean isBindDialog(final Context context) {
        if (isBind(context)) {
            return true;
        }
        showChooseDialog(context, "您还没有绑定QQ，请先绑定QQ", "绑定QQ", new Runnable() {
            @Override
            public void run() {
                IntentUtils.toBindQQ(context);
            }
        });
        return false;
    }

    /** 无权限(403)：提示开通VIP，关闭当前页 */
    public static void isPrivilege(final Context context, final Activity activity, String error) {
        // Built by hand rather than through showChooseDialog because both buttons must also finish
        // activity: cancel just leaves the page, while confirm opens VIP purchase first.
        final ChooseDialog chooseDialog = new ChooseDialog(context);
        chooseDialog.setTitle("提示");
        chooseDialog.setMessage(error);
        chooseDialog.setConfirm("开通VIP");
        chooseDialog.setCancel("取消");
        chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
            @Override
            public void onCancel() {
                chooseDialog.dismiss();
                // Dismiss comes first so the dialog's window is gone before its activity finishes.
                activity.finish();
            }

            @Override
            public void onConfirm() {
                chooseDialog.dismiss();
                IntentUtils.toBuyVip(context);
                activity.finish();
            }
        });
        chooseDialog.show();
    }

    /**
     * Shared by the three gate checks: fixed title and cancel text, with cancel only dismissing
     * and confirm dismissing before it runs onConfirm.
     */
    private static void showChooseDialog(Context context, String message, String confirm, final Runnable onConfirm) {
        final ChooseDialog chooseDialog = new ChooseDialog(context);
        chooseDialog.setTitle("提示");
        chooseDialog.setMessage(message);
        chooseDialog.setConfirm(confirm);
        chooseDialog.setCancel("取消");
        chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
            @Override
            public void onCancel() {
                chooseDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                chooseDialog.dismiss();
                onConfirm.run();
            }
        });
        chooseDialog.show();
    }

    public static boolean isQQInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when no package of this name is
            // installed, and that is the only way false is returned.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The channel is the build's product flavor name, fixed at build time.
     */
    public static String getChannel(Context context) {
        return BuildConfig.FLAVOR;
    }

    public static String getVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    /** 应付金额(元)：VIP享 vip_recharge_discount 折扣 */
    public static double getPayMoney(Context context, Product product) {
        // Delegates to discount, so a product priced 30 costs 15 for a VIP under the default
        // discount of 50.
        return discount(context, product.getMoney());
    }

    /**
     * Package-private so YouPayUtils.getFeeFen can apply the same rule in fen.
     */
    static double discount(Context context, double money) {
        // Falls back to "50", which is half price, when no discount is stored under "_Config".
        String discount = (String) SPUtils.get(context, "_Config", "vip_recharge_discount", "50");
        if (isVip(context) && !TextUtils.isEmpty(discount)) {
            // money is a double, so the product is computed in floating point before the division:
            // 30 * 80 / 100 gives 24.0 with no integer truncation. Users who are not VIP skip this
            // step and pay the full amount.
            money = money * Integer.parseInt(discount) / 100;
        }
        return money;
    }

    /** 打开应用市场评论页 */
    public static void comment(Context context) {
        // The market: scheme is answered by an installed app-store app; without one, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl(context)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also used as the link in shared invites, so both lead to the same store page.
     */
    private static String marketUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    /**
     * Each of the four share buttons goes through share, which dismisses the dialog first;
     * activity is passed on to ShareManager.
     */
    public static void invite(final Context context, final Activity activity) {
        final InviteDialog inviteDialog = new InviteDialog(context);
        inviteDialog.setOnInviteListener(new InviteDialog.OnInviteListener() {
            @Override
            public void OnWx() {
                share(context, activity, inviteDialog, ShareType.WEIXIN_FRIEND);
            }

            @Override
            public void OnCircle() {
                share(context, activity, inviteDialog, ShareType.WEIXIN_FRIEND_ZONE);
            }

            @Override
            public void OnQQ() {
                share(context, activity, inviteDialog, ShareType.QQ_FRIEND);
            }

            @Override
            public void OnQzone() {
                share(context, activity, inviteDialog, ShareType.QQ_ZONE);
            }

            @Override
            public void OnCancel() {
                inviteDialog.dismiss();
            }
        });
        inviteDialog.show();
    }

    /**
     * The invite code shown to friends is the stored uid, which is empty when none is stored. The
     * page title is the app name, and the thumbnail is the launcher icon decoded from resources.
     */
    private static void share(final Context context, Activity activity, InviteDialog inviteDialog, String shareType) {
        inviteDialog.dismiss();
        String appName = context.getString(R.string.app_name);
        String uid = (String) SPUtils.get(context, "_User", "uid", "");
        String summary = "我在用" + appName + "，下载后填写我的邀请码" + uid + "，一起赚积分！";
        ShareContentWebPage content = new ShareContentWebPage(appName, summary, marketUrl(context),
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        // The result callbacks only show a toast; nothing else changes on success, cancel or
        // error.
        ShareManager.share(activity, shareType, content, new ShareManager.ShareStateListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(context, "分享失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
