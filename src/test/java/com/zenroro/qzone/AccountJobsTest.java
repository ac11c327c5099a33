/*
 * Drives MainActivity and BindLoveQQActivity under Robolectric against the shared server to check
 * signing in, the 我的 panel, product gates, binding a number and token refresh. Each test seeds a
 * user on `server` under its own openid and launches screens through AppHarness. It then clicks
 * views and waits on the main looper. Finally it compares the `_User` preferences, the server's
 * user record, visible views, and the dialogs or toasts shown. Helpers locate the visible
 * MineFragment's view and the last matching ChooseDialog, because the panel and prompts only
 * appear after the looper has run.
 */
package com.zenroro.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroro.qzone.act.BindLoveQQActivity;
import com.zenroro.qzone.act.BuyVipActivity;
import com.zenroro.qzone.act.ChooseLogActivity;
import com.zenroro.qzone.act.ChooseTalkActivity;
import com.zenroro.qzone.act.HelpActivity;
import com.zenroro.qzone.act.MainActivity;
import com.zenroro.qzone.act.OrderActivity;
import com.zenroro.qzone.fragment.MineFragment;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.dialog.ChooseDialog;
import com.zenroro.qzone.widget.dialog.FirstChargeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Jobs 4, 5, 7, 8 and 23: product gates, QQ login, the 我的 panel, binding QQ and token refresh. */
public class AccountJobsTest extends AppHarness {
    /**
     * Robolectric's application for this test; every SPUtils read and LogicUtils check below goes
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        // MainActivity asks for these at start; granted, no permission screen is started.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads a field of the signed-in user from the `_User` preferences; an unset key comes back as
     * the empty string, which is what the logout and unbound checks compare against.
     */
    private static String user(String key) {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "_User", key, "");
    }


    /**
     * isShown is false when the view or any ancestor is hidden, so this also fails while the panel
     * itself is off screen.
     */
    private static boolean shown(View v, int id) {
        return v.findViewById(id).isShown();
    }

    /** Opens the 我的 tab and answers its panel. */
    private static View mine(MainActivity main) {
        // The fragment is attached only after the tab click is processed, so the panel is polled
        // rather than read at once.
        click(main.findViewById(R.id.navigation_mine));
        idleUntil(() -> panel(main) != null);
        return panel(main);
    }

    /**
     * Only a MineFragment that is currently visible counts; this stays null until the 我的 tab has
     * been shown.
     */
    private static View panel(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    /** The last shown ChooseDialog still showing whose message starts with the given text, or null. */
    private static Dialog choose(String message) {
        // Keeps overwriting on every match so the most recently shown qualifying dialog wins; the
        // prefix match finds messages that carry a variable tail.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ChooseDialog && d.isShowing()
                    && ((TextView) d.findViewById(R.id.tv_message)).getText().toString().startsWith(message)) {
                found = d;
            }
        }
        return found;
    }

    private static void confirm(Dialog d) {
        click(d.findViewById(R.id.tv_confirm));
    }


    @Test
    public void qqLoginFromMinePanelSavesUserAndPromptsBindAndFirstCharge() {
        // Seeds the server user the sign-in will resolve to, so the stored scores and inviter can
        // be checked against known values.
        StandInServer.User u = server.user("acct-login");
        u.scores = 120;
        u.inviter = "10001";
        installQQ();
        // The openid the sign-in will report; AppHarness clears it before each test.
        System.setProperty("share.account", "acct-login");
        View panel = mine(launch(MainActivity.class));
        assertTrue(shown(panel, R.id.tv_login));

        click(panel.findViewById(R.id.rl_user_info));
        // Tapping the user row while logged out starts the sign-in; the wait ends once LogicUtils
        // sees a stored login.
        idleUntil(() -> LogicUtils.isLogin(app));
        // Gives the follow-up answers time to fill the panel and open the prompts checked below.
        settle();
        assertEquals(u.token, user("accessToken"));
        // A release build keeps the token the answer carries out of the device log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).contains(u.token)));
        assertEquals(u.id, user("uid"));
        assertEquals("120", user("scores"));
        assertEquals("10001", user("invitedId"));
        assertEquals("acct-login", user("openId"));
        assertEquals("用户ogin", user("nickName")); // the share stand-in's name: 用户 + the openid's last four
        // A new user without VIP is stored with a deadline of "0" and an empty bound number.
        assertEquals("0", user("vipDeadline"));
        assertEquals("", user("qq"));
        assertEquals(u.avatar, user("avatar"));
        assertFalse(shown(panel, R.id.tv_login));
        assertEquals("用户ogin", text(panel, R.id.tv_name));
        assertEquals("积分：120", text(panel, R.id.tv_integral));
        assertEquals(app.getString(R.string.have_not_bind), text(panel, R.id.tv_bind));
        // The bind prompt is expected at once, while the first-charge offer arrives later and so
        // is waited for.
        assertNotNull(choose("您还没有绑定QQ"));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FirstChargeDialog);
    }

    @Test
    public void loginRefusedWithoutQQAndCancelledWithoutAccount() {
        View panel = mine(launch(MainActivity.class));
        // Counted so the check below can show no progress dialog opened when the app is missing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(panel.findViewById(R.id.rl_user_info));
        assertTrue(ShadowToast.showedToast("请安装手机QQ授权登录"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The package is now present, but no share.account was set, so the sign-in has no account
        // to report.
        installQQ();
        click(panel.findViewById(R.id.rl_user_info));
        settle();
        // no account: the sign-in cancels, the progress closes and nothing is stored
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(LogicUtils.isLogin(app));
        // A cancelled sign-in is expected to stay silent rather than show the failure toast.
        assertFalse(ShadowToast.showedToast("登录失败，请稍后再试"));
        assertTrue(shown(panel, R.id.tv_login));
    }

    @Test
    public void minePanelShowsStateHelpFeedbackAndLogsOut() {
        // Three VIP days and a bound number make the panel show the VIP badge and the bound label.
        server.setVipDays("acct-mine", 3);
        server.user("acct-mine").qq = "24681357";
        // The feedback row builds its chat link from this config value, as checked below.
        SPUtils.put(app, "_Config", "service_qq_number", "800800800");
        MainActivity main = signIn("acct-mine");
        View panel = mine(main);
        assertTrue(shown(panel, R.id.iv_vip));
        assertEquals(app.getString(R.string.have_bind), text(panel, R.id.tv_bind));

        click(panel.findViewById(R.id.rl_help));
        // started consumes the recorded intent, so the feedback check reads the next one.
        assertEquals(HelpActivity.class.getName(), started(main));
        click(panel.findViewById(R.id.rl_feedback));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800", shadowOf(main).getNextStartedActivity().getDataString());

        click(panel.findViewById(R.id.tv_exit));
        // Cancelling the logout prompt must leave the login in place.
        click(choose("确定退出登录吗").findViewById(R.id.tv_cancel));
        assertTrue(LogicUtils.isLogin(app));
        click(panel.findViewById(R.id.tv_exit));
        // Confirming clears the stored user, so the reads below fall back to the empty default.
        confirm(choose("确定退出登录吗"));
        assertEquals("", user("accessToken"));
        assertEquals("", user("nickName"));
        assertTrue(shown(panel, R.id.tv_login));
        assertFalse(shown(panel, R.id.tv_exit));
    }

    @Test
    public void vipBadgeOnlyForFutureDeadlineAndFeedbackNeedsQQ() {
        server.setVipDays("acct-novip", 2);
        // Moves the deadline back three days (3 × 86400 seconds) from a two-day grant, so a
        // nonzero deadline is stored yet the badge must stay hidden.
        server.user("acct-novip").vipDeadline -= 3 * 86400L;
        MainActivity main = signIn("acct-novip");
        View panel = mine(main);
        assertNotEquals("0", user("vipDeadline"));
        assertFalse(shown(panel, R.id.iv_vip));

        // Removes the package that signIn installed, so the feedback tap finds no app.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mobileqq");
        click(panel.findViewById(R.id.rl_feedback));
        assertTrue(ShadowToast.showedToast("未安装QQ"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bindQQRefusesBadInputThenBindsAndUnbindsAfterConfirm() {
        MainActivity main = signIn("acct-bind");
        View panel = mine(main);
        // Once signed in, the user row opens the bind screen instead of a sign-in.
        click(panel.findViewById(R.id.rl_user_info));
        BindLoveQQActivity bind = (BindLoveQQActivity) follow(main);
        View screen = bind.getWindow().getDecorView();
        EditText edit = (EditText) bind.findViewById(R.id.edt_bind_qq);
        View button = bind.findViewById(R.id.tv_bind);
        // Lets the screen's first requests finish before dialogs are counted.
        settle();
        int dialogs = ShadowDialog.getShownDialogs().size();

        // An empty field is refused with write_qq, and a filled but rejected value with
        // write_right_qq.
        click(button);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.write_qq)));
        edit.setText("0123456");
        click(button);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.write_right_qq)));
        // refused before any request: the progress shown before /bindQQ never opened
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());


        edit.setText("13572468");
        click(button);
        // A valid number opens exactly one progress dialog for the request.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        idleUntil(() -> LogicUtils.isBind(app));
        assertEquals("13572468", server.user("acct-bind").qq);
        // After binding, the screen swaps the input for the bound number, and the panel label
        // changes too.
        assertEquals("13572468", text(screen, R.id.tv_qq));
        assertTrue(shown(screen, R.id.ll_qq));
        assertFalse(shown(screen, R.id.edt_bind_qq));
        assertEquals(app.getString(R.string.have_bind), text(panel, R.id.tv_bind));

        // With a number bound, the same button offers to unbind and asks first.
        click(button);
        click(choose("是否确定解绑").findViewById(R.id.tv_cancel));
        settle();
        // Cancelling sends nothing, so the server still holds the number.
        assertEquals("13572468", server.user("acct-bind").qq);
        click(button);
        confirm(choose("是否确定解绑"));
        idleUntil(() -> !LogicUtils.isBind(app));
        assertEquals("", server.user("acct-bind").qq);
        assertTrue(shown(screen, R.id.edt_bind_qq));
        assertEquals(app.getString(R.string.have_not_bind), text(panel, R.id.tv_bind));
    }

    private static void tapProduct(MainActivity main, int position) {
        // Waits for the adapter, scrolls so the row is laid out and bound, then taps its item
        // view; findViewHolderForAdapterPosition is null until the row is bound.
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_section);
        idleUntil(() -> rv.getAdapter() != null);
        rv.scrollToPosition(position);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void productGatesLeadToLoginBuyVipAndBindQQ() {
        installQQ();
        System.setProperty("share.account", "acct-gates");
        MainActivity main = launch(MainActivity.class);
        // Row 1 while logged out starts no screen and asks to log in; confirming runs the sign-in.
        tapProduct(main, 1);
        assertNull(started(main));
        confirm(choose("您还没有登录"));
        idleUntil(() -> LogicUtils.isLogin(app));
        assertEquals(server.user("acct-gates").token, user("accessToken"));
        settle();
        // Dismisses the bind prompt that follows sign-in, so later prompts can be told apart.
        click(choose("您还没有绑定QQ").findViewById(R.id.tv_cancel));

        // Row 4 is expected to ask for VIP without asking to bind first, while row 1 asks to bind.
        tapProduct(main, 4);
        assertNull(choose("您还没有绑定QQ"));
        confirm(choose("该功能仅限VIP使用"));
        assertEquals(BuyVipActivity.class.getName(), started(main));

        tapProduct(main, 1);
        assertNull(started(main));
        confirm(choose("您还没有绑定QQ"));
        assertEquals(BindLoveQQActivity.class.getName(), started(main));
    }

    @Test
    public void productThatPassesOpensItsScreenByType() {
        // Five VIP days and a bound number pass every gate, so each tap starts a screen directly.
        server.setVipDays("acct-pass", 5);
        server.user("acct-pass").qq = "11223344";
        MainActivity main = signIn("acct-pass");
        // Worked case: row 2 starts ChooseLogActivity with cheat_id "2", title 日志赞 and type 2.
        int[] rows = {1, 2, 4};
        String[] screens = {ChooseTalkActivity.class.getName(), ChooseLogActivity.class.getName(), OrderActivity.class.getName()};
        String[] titles = {"说说赞", "日志赞", "拉圈圈"};
        for (int i = 0; i < rows.length; i++) {
            tapProduct(main, rows[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals(String.valueOf(rows[i]), next.getStringExtra("cheat_id"));
            assertEquals(titles[i], next.getStringExtra("title"));
            assertEquals(rows[i], next.getIntExtra("type", rows[i]));
        }
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        MainActivity main = signIn("acct-token");
        click(mine(main).findViewById(R.id.rl_user_info));
        BindLoveQQActivity bind = (BindLoveQQActivity) follow(main);
        settle();
        // Kept to show that the retried request stored a new token.
        String old = user("accessToken");
        // The server now rejects the current token, so the first bind attempt needs a refresh and
        // a retry.
        server.expireToken("acct-token");
        ((EditText) bind.findViewById(R.id.edt_bind_qq)).setText("97531864");
        click(bind.findViewById(R.id.tv_bind));
        idleUntil(() -> LogicUtils.isBind(app));
        assertEquals("97531864", server.user("acct-token").qq);
        assertNotEquals(old, user("accessToken"));
        assertEquals(server.user("acct-token").token, user("accessToken"));

        // a token the server does not know: the refresh fails and the second answer reaches the screen
        SPUtils.put(app, "_User", "accessToken", "stale-token");
        // Clears earlier toasts so that only a toast from this request can satisfy the wait.
        ShadowToast.reset();
        click(bind.findViewById(R.id.tv_bind));
        confirm(choose("是否确定解绑"));
        idleUntil(() -> ShadowToast.showedToast("请先登录"));
        // Nothing changed on either side, and the unknown token stays stored.
        assertEquals("97531864", server.user("acct-token").qq);
        assertTrue(LogicUtils.isBind(app));
        assertEquals("stale-token", user("accessToken"));
    }
}
