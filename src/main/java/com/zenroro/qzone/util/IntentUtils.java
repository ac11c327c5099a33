/*
 * Navigation helpers that start the app's screens with the extras they read, open a QQ chat with
 * the service number kept in preferences, and show the post-order dialog whose confirm button
 * leads to the purchase record screen. Every method calls startActivity on the given context
 * without adding a new-task flag, so callers pass an Activity context.
 */
package com.zenroro.qzone.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenroro.qzone.act.BindLoveQQActivity;
import com.zenroro.qzone.act.BuyRecordActivity;
import com.zenroro.qzone.act.BuyVipActivity;
import com.zenroro.qzone.act.ChooseLogActivity;
import com.zenroro.qzone.act.ChooseTalkActivity;
import com.zenroro.qzone.act.HelpActivity;
import com.zenroro.qzone.act.OrderActivity;
import com.zenroro.qzone.widget.dialog.ChooseDialog;
import com.orhanobut.logger.Logger;

public class IntentUtils {

    public static void startQQ(Context context) throws Exception {
        // Without QQ installed the method only logs and shows a long toast; no intent is sent.
        if (!LogicUtils.isQQInstalled(context)) {
            Logger.i("未安装QQ");
            Toast.makeText(context, "未安装QQ", Toast.LENGTH_LONG).show();
        } else {
            // The chat target comes from the "_Config" preferences key service_qq_number; with the
            // default "" the URL ends in an empty uin.
            String qqNum = (String) SPUtils.get(context, "_Config", "service_qq_number", "");
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * The Integer type goes through the Serializable putExtra overload, since Java picks it before
     * considering unboxing, so a null type is passed as is.
     */
    public static void toOrder(Context context, String id, String title, Integer type) {
        context.startActivity(new Intent(context, OrderActivity.class)
                .putExtra("cheat_id", id)
                .putExtra("title", title)
                .putExtra("type", type));
    }

    public static void toBuyVip(Context context) {
        context.startActivity(new Intent(context, BuyVipActivity.class));
    }

    public static void toBindQQ(Context context) {
        context.startActivity(new Intent(context, BindLoveQQActivity.class));
    }

    public static void toChooseTalk(Context context, String id, String title) {
        context.startActivity(new Intent(context, ChooseTalkActivity.class)
                .putExtra("cheat_id", id)
                .putExtra("title", title));
    }

    public static void toChooseLog(Context context, String id, String title) {
        context.startActivity(new Intent(context, ChooseLogActivity.class)
                .putExtra("cheat_id", id)
                .putExtra("title", title));
    }

    public static void toHelp(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    /**
     * The context is final so the anonymous listener can open BuyRecordActivity from it; both
     * buttons dismiss the dialog, and the listener is attached before show.
     */
    public static void showOrderSuccessDialog(final Context context) {
        final ChooseDialog chooseDialog = new ChooseDialog(context);
        chooseDialog.setMessage("下单成功，为保证QQ账户安全任务将在24小时内完成，请耐心等待！");
        chooseDialog.setConfirm("查看订单记录");
        chooseDialog.setTitle("下单成功");
        chooseDialog.setCancel("下次再看");
        chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                context.startActivity(new Intent(context, BuyRecordActivity.class));
                chooseDialog.dismiss();
            }

            @Override
            public void onCancel() {
                chooseDialog.dismiss();
            }
        });
        chooseDialog.show();
    }
}
