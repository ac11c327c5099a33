/*
 * Robolectric tests for inviting and sharing, binding an invite code, the celebrity ranking, the
 * paged feedback tab with pull-to-refresh and publishing, and the WeChat answer screen, all
 * against the harness's fake server. fromEarn reaches screens through 我的 → 赚积分, and row builds
 * list rows straight from the adapter, so rows off screen can be checked. pull simulates a finger
 * drag and completes the refresh animation, and shown turns the laid-out feedback rows into
 * strings for comparison. The feedback tests swap the server's feedback list for an empty one and
 * restore it in finally, so later tests see the list they expect.
 */
package com.zenroro.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.share.ShareManager;
import com.liulishuo.share.type.ShareType;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.zenroro.qzone.act.InviteActivity;
import com.zenroro.qzone.act.InvitedActivity;
import com.zenroro.qzone.act.MainActivity;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.SwipeRecyclerView;
import com.zenroro.qzone.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 13, 14, 15, 19 and 21: invite and share, invited code, celebrities, feedback, WeChat answer. */
public class SocialTest extends AppHarness {


    /**
     * Reads the text by id from anywhere in the screen's window, including views outside the
     * content view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A row of the list as its adapter draws it. */
    private static View row(ListView list, int position) {
        // Passing null as the recycled view makes the adapter build a new row, so any position can
        // be checked without scrolling.
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens 我的 → 赚积分 and taps the row with this id. */
    private Activity fromEarn(MainActivity main, int rowId) {
        // Each tap is followed by follow, which returns the screen that tap started.
        click(main.findViewById(R.id.navigation_mine));
        click(main.findViewById(R.id.rl_earn_integral));
        Activity earn = follow(main);
        click(earn.findViewById(rowId));
        return follow(earn);
    }

    @Test
    public void inviteShowsRanksAndSharesThroughEachTarget() {
        // The invite count and points set on the server are expected in the header as "3" and
        // "300".
        server.user("inv1").inviteCount = 3;
        server.user("inv1").inviteScores = 300;
        MainActivity main = signIn("inv1");
        InviteActivity invite = (InviteActivity) fromEarn(main, R.id.rl_invite);
        ListView ranks = (ListView) invite.findViewById(R.id.lv_invite);
        idleUntil(() -> ranks.getAdapter() != null && "3".equals(text(invite, R.id.tv_invite_num)));
        assertEquals("300", text(invite, R.id.tv_invite_integral));
        View first = row(ranks, 0);
        assertEquals("1", text(first, R.id.tv_number));
        assertEquals("345****", text(first, R.id.tv_qq_number));
        assertEquals("500积分", text(first, R.id.tv_integral));
        assertEquals("2", text(row(ranks, 1), R.id.tv_number));

        click(invite.findViewById(R.id.tv_invite));
        // The latest dialog is the share sheet the invite button just opened; picking a target
        // must close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_share_wx));
        assertFalse(dialog.isShowing());
        // getLastShare holds the last target type and content; the summary must include the user's
        // id, which acts as the invite code.
        assertEquals(ShareType.WEIXIN_FRIEND, ShareManager.getLastShare().first);
        assertTrue(ShareManager.getLastShare().second.getSummary().contains(server.user("inv1").id));
        // The screen started by the WeChat share shows "分享成功" and finishes itself.
        Activity wx = follow(invite);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());

        int[] targets = {R.id.tv_share_circle, R.id.tv_share_qq, R.id.tv_share_qzone};
        String[] types = {ShareType.WEIXIN_FRIEND_ZONE, ShareType.QQ_FRIEND, ShareType.QQ_ZONE};
        // targets[i] pairs with types[i], so each remaining button must share to its own target.
        for (int i = 0; i < targets.length; i++) {
            click(invite.findViewById(R.id.tv_invite));
            click(ShadowDialog.getLatestDialog().findViewById(targets[i]));
            assertEquals(types[i], ShareManager.getLastShare().first);
        }
        // The home screen's iv_share opens a share sheet too, and its cancel button closes it.
        click(main.findViewById(R.id.iv_share));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_share_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wechatAnswerShowsItsToast() {
        String[] toasts = {"分享成功", "分享取消", "分享拒绝"};
        // codes[i] pairs with toasts[i]; each answer screen shows its toast and finishes.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED};
        for (int i = 0; i < codes.length; i++) {
            Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                    .putExtra(BaseResp.EXTRA_ERR_CODE, codes[i]);
            WXEntryActivity wx = launch(WXEntryActivity.class, answer);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(wx.isFinishing());
        }
    }

    private static boolean bound(Activity invited) {
        // Bound means the row showing the code is visible and the input field is hidden; both must
        // hold.
        return invited.findViewById(R.id.ll_invited).getVisibility() == View.VISIBLE
                && invited.findViewById(R.id.edt_invited).getVisibility() == View.GONE;
    }

    @Test
    public void invitedBindsCodeAndShowsItAfterwards() {
        // The code is another user's id, invr2, and that user's inviteCount rises to 1 once it is
        // bound.
        String code = server.user("invr2").id;
        Activity invited = fromEarn(signIn("ivd2"), R.id.rl_invited);
        // Before binding, the stored invitedId is "0".
        assertEquals("0", SPUtils.get(invited, "_User", "invitedId", ""));
        assertFalse(bound(invited));
        click(invited.findViewById(R.id.tv_invited));
        // Tapping bind with an empty field is refused locally with a toast.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        ((EditText) invited.findViewById(R.id.edt_invited)).setText(code);
        click(invited.findViewById(R.id.tv_invited));
        // A successful bind stores 50 as the user's scores, so the wait covers both the view
        // change and the stored values.
        idleUntil(() -> bound(invited) && "50".equals(SPUtils.get(invited, "_User", "scores", "")));
        assertEquals(code, text(invited, R.id.tv_qq));
        assertEquals(code, SPUtils.get(invited, "_User", "invitedId", ""));
        assertEquals(1, server.user("invr2").inviteCount);

        // A new InvitedActivity is bound at once, so the stored invitedId is enough to restore the
        // bound state.
        Activity again = launch(InvitedActivity.class);
        assertTrue(bound(again));
        assertEquals(code, text(again, R.id.tv_qq));
    }

    @Test
    public void invitedShowsServerRefusals() {
        signIn("ivd3");
        InvitedActivity invited = launch(InvitedActivity.class);
        // Each pair is a code and the server's refusal text: the user's own id, then a code that
        // does not exist. After either refusal the field stays unbound and invitedId stays "0".
        String[][] refusals = {{server.user("ivd3").id, "不能填写自己的邀请码"}, {"99999999", "邀请码不存在"}};
        for (String[] r : refusals) {
            ((EditText) invited.findViewById(R.id.edt_invited)).setText(r[0]);
            click(invited.findViewById(R.id.tv_invited));
            idleUntil(() -> r[1].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(bound(invited));
            assertEquals("0", SPUtils.get(invited, "_User", "invitedId", ""));
        }
    }

    @Test
    public void celebritiesRankByPointsWithPodiumAndMaskedQQ() {
        server.user("celeb1").qq = "55667788";
        // 99999999 points puts celeb1 first. Its QQ 55667788 shows as its first four digits plus
        // four asterisks, "5566****".
        server.setPoints("celeb1", 99999999);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_celebrity));
        Activity celebrities = follow(main);
        ListView list = (ListView) celebrities.findViewById(R.id.lv_celebrity);
        idleUntil(() -> list.getAdapter() != null);
        // Once the list has its adapter, the loading dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View first = row(list, 0);
        assertEquals("5566****", text(first, R.id.tv_qq_number));
        assertEquals("99999999积分", text(first, R.id.tv_integral));
        assertTrue(list.getAdapter().getCount() > 3);
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Only the first three rows have iv_bg, the podium. From index 3 the number is i + 1,
            // so index 3 shows "4".
            assertEquals(i < 3, row.findViewById(R.id.iv_bg) != null);
            if (i >= 3) {
                assertEquals(String.valueOf(i + 1), text(row, R.id.tv_number));
            }
            assertTrue(text(row, R.id.tv_qq_number).matches("[0-9]+\\*{4}"));
            int points = Integer.parseInt(text(row, R.id.tv_integral).replace("积分", ""));
            // Points must never rise down the list; last starts at Integer.MAX_VALUE so the first
            // row always passes.
            assertTrue(points <= last);
            last = points;
        }
    }

    /**
     * Pulls the list down from its top as a finger does, on the tab that holds it. Robolectric runs the spinner's animation
     * but never tells the view it ended, which is where SwipeRefreshLayout calls onRefresh: that
     * one framework step is done here.
     */
    private static void pull(SwipeRecyclerView swipe) throws Exception {
        // The events go to the list's parent tab, the way touches reach the refresh layout from
        // above.
        View tab = (View) swipe.getParent();
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // After a down at y 10, six moves from y 110 to 610 in steps of 100 drag the finger 600
        // px, then it lifts at 610.
        for (int y = 110; y <= 610; y += 100) {
            tab.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        // One second of main-looper time runs the spinner's animation, after which the layout must
        // be refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // onAnimationEnd is a protected method of View, so reflection reaches it. It is called on
        // every child except the RecyclerView, which is the spinner.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) != swipe.getRecyclerView()) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }

    /** The feedback rows laid out now ("content|reply" where a reply shows), the footer's text last. */
    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The footer row is a plain TextView, so its text is taken as is; feedback rows are
            // view groups.
            if (child instanceof TextView) {
                rows.add(((TextView) child).getText().toString());
                continue;
            }
            View reply = child.findViewById(R.id.tv_reply_content);
            // The reply is appended after "|" only when its view exists and is shown.
            rows.add(text(child, R.id.tv_feedback_content) + (reply != null && reply.isShown() ? "|" + text(child, R.id.tv_reply_content) : ""));
        }
        return rows;
    }

    private static void scrollToEnd(RecyclerView list) {
        // 100000 px is more than any list here can scroll, so this reaches the last row and
        // triggers the next page load.
        list.scrollBy(0, 100000);
        settle();
    }

    private static SwipeRecyclerView feedbackTab(MainActivity main) {
        click(main.findViewById(R.id.navigation_communication));
        return (SwipeRecyclerView) main.findViewById(R.id.swipe_recycle_feed_back);
    }

    @Test
    public void feedbackPagesRefreshesAndPublishes() throws Exception {
        // swapFeedbacks returns the list it replaced; the finally block puts it back even when an
        // assertion fails.
        List<Map<String, Object>> held = server.swapFeedbacks(new ArrayList<>());
        try {
            for (int i = 1; i <= 7; i++) {
                // Seven feedbacks are added with authors fb1 to fb7, and only the seventh has a
                // reply.
                server.addFeedback("fb" + i, "反馈" + i, i == 7 ? "回复7" : null);
            }
            MainActivity main = signIn("fb1");
            SwipeRecyclerView swipe = feedbackTab(main);
            RecyclerView list = swipe.getRecyclerView();
            idleUntil(() -> list.getAdapter() != null);
            // Seven feedbacks give a first page of 6 plus the footer. After the next page loads, 7
            // rows and the footer make 8.
            assertEquals(7, list.getAdapter().getItemCount()); // 6 and the footer
            assertEquals(List.of("反馈7|回复7", "反馈6"), shown(list).subList(0, 2));

            scrollToEnd(list);
            idleUntil(() -> list.getAdapter().getItemCount() == 8);
            scrollToEnd(list);
            List<String> end = shown(list);
            // After the last page, the footer reads "已经全部加载" below the two oldest feedbacks.
            assertEquals(List.of("反馈2", "反馈1", "已经全部加载"), end.subList(end.size() - 3, end.size()));
            assertEquals(8, list.getAdapter().getItemCount());

            click(main.findViewById(R.id.fab_publish));
            Activity publish = follow(main);
            click(publish.findViewById(R.id.tv_commit));
            // An empty content field is refused by a toast before anything is sent.
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
            ((EditText) publish.findViewById(R.id.edt_content)).setText("新的反馈");
            click(publish.findViewById(R.id.tv_commit));
            idleUntil(publish::isFinishing);
            assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

            list.scrollToPosition(0);
            settle();
            pull(swipe);
            idleUntil(() -> !swipe.isRefreshing());
            // A refresh starts again from the first page: 6 of the now 8 feedbacks plus the footer
            // make 7, with the new one first. Scrolling then loads the rest: 8 and the footer make
            // 9.
            assertEquals(7, list.getAdapter().getItemCount());
            assertEquals("新的反馈", shown(list).get(0));
            scrollToEnd(list);
            idleUntil(() -> list.getAdapter().getItemCount() == 9);

            // the tab's view is made again while the fragment keeps its list
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
            settle();
            assertEquals("新的反馈", shown(feedbackTab(main).getRecyclerView()).get(0));
        } finally {
            server.swapFeedbacks(held);
        }
    }

    @Test
    public void feedbackEmptyShowsEmptyViewUntilAPullFindsOne() throws Exception {
        List<Map<String, Object>> held = server.swapFeedbacks(new ArrayList<>());
        try {
            SwipeRecyclerView swipe = feedbackTab(launch(MainActivity.class));
            // The empty view is tv_error in the tab's layout, a sibling of the swipe list.
            View empty = ((View) swipe.getParent()).findViewById(R.id.tv_error);
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            // While there are no feedbacks, the list has no adapter at all.
            assertNull(swipe.getRecyclerView().getAdapter());

            server.addFeedback("fb1", "希望增加微博点赞", null);
            // failNextFeedbacks fails only the next load, so the first pull fails and the second
            // returns the added feedback.
            server.failNextFeedbacks();
            pull(swipe);
            idleUntil(() -> !swipe.isRefreshing()); // a failed pull can be tried again
            pull(swipe);
            idleUntil(() -> !swipe.isRefreshing());
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(List.of("希望增加微博点赞", "已经全部加载"), shown(swipe.getRecyclerView()));

            // With the server list empty again, the next pull brings back the empty view and drops
            // the old row.
            server.swapFeedbacks(new ArrayList<>());
            pull(swipe);
            idleUntil(() -> !swipe.isRefreshing());
            settle();
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertFalse(shown(swipe.getRecyclerView()).contains("希望增加微博点赞"));
        } finally {
            server.swapFeedbacks(held);
        }
    }

    @Test
    public void turningThePhoneWhileFeedbackLoadsKeepsTheAppUp() {
        ActivityController<MainActivity> controller;
        synchronized (server) {
            // the server holds back the first page until the tab has been opened and turned
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            feedbackTab(controller.get());
            controller.recreate();
        }
        // The list is taken from the recreated activity, which must receive the page and keep
        // running.
        RecyclerView list = ((SwipeRecyclerView) controller.get().findViewById(R.id.swipe_recycle_feed_back)).getRecyclerView();
        idleUntil(() -> list.getAdapter() != null);
        settle();
        assertFalse(controller.get().isFinishing());
        // The controller is driven through pause, stop and destroy to end the activity it built.
        controller.pause().stop().destroy();
    }
}
