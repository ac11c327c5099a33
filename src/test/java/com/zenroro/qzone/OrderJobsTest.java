/*
 * Robolectric tests that drive the order flow end to end against the harness's fake server, from
 * the post and blog pickers and the order screen to the help pages. Each test signs in a user with
 * a bound QQ, then either taps a product on the home grid or opens the order screen through
 * IntentUtils.toOrder. It then checks list rows, intent extras, dialogs, toasts, and the orders
 * and points the server recorded. Every test uses its own openid, so the balances and order lists
 * it asserts are kept apart from other tests. The private helpers at the end find views by id or
 * by visible text: has walks a view tree, shown and idleForDialog search Robolectric's shown
 * dialogs, and ready waits for the order grid and the balance line before any tap.
 */
package com.zenroro.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.qzone.act.BuyRecordActivity;
import com.zenroro.qzone.act.BuyVipActivity;
import com.zenroro.qzone.act.ChooseLogActivity;
import com.zenroro.qzone.act.ChooseTalkActivity;
import com.zenroro.qzone.act.HelpActivity;
import com.zenroro.qzone.act.KGHelpActivity;
import com.zenroro.qzone.act.KSHelpActivity;
import com.zenroro.qzone.act.MainActivity;
import com.zenroro.qzone.act.OrderActivity;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.card.OrderCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** Jobs 16, 17, 18 and 20: choosing a post or a blog, ordering, and the help pages. */
public class OrderJobsTest extends AppHarness {

    @Test
    public void choosePostOpensOrderWithIt() {
        // Two posts are added, and the list must hold exactly 2 rows. The first row is expected to
        // be the later post, so the list shows the newest post first.
        server.addPost("5550001", "早些的说说");
        String ssid = server.addPost("5550001", "今天的说说");
        Activity talk = fromHome(signIn("ord-post", "5550001"), "说说赞");
        assertTrue(talk instanceof ChooseTalkActivity);
        View first = firstRow(talk, R.id.lv_talk, 2);
        assertEquals("今天的说说", text(first, R.id.tv_title));
        // The time column must be the current date followed by a space and a two-digit hour and
        // minute, so the post's time is shown as the date plus "HH:mm".
        assertTrue(text(first, R.id.tv_time).matches(LocalDate.now() + " \\d\\d:\\d\\d"));
        first.performClick();
        // getNextStartedActivity returns the intent the row click started, so the extras can be
        // read without launching OrderActivity.
        Intent next = shadowOf(talk).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // The post picker passes cheat_id "1", the title and the post's id and text. The blog
        // picker below passes "2" with rzid and rznr instead.
        assertEquals("1", next.getStringExtra("cheat_id"));
        assertEquals("说说赞", next.getStringExtra("title"));
        assertEquals(ssid, next.getStringExtra("ssid"));
        assertEquals("今天的说说", next.getStringExtra("ssnr"));
    }

    @Test
    public void chooseBlogOpensOrderWithIt() {
        // Only one blog is added, so firstRow waits for exactly 1 row.
        String rzid = server.addBlog("5550002", "旅行日志");
        Activity log = fromHome(signIn("ord-blog", "5550002"), "日志赞");
        assertTrue(log instanceof ChooseLogActivity);
        View first = firstRow(log, R.id.lv_log, 1);
        assertEquals("旅行日志", text(first, R.id.tv_title));
        first.performClick();
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cheat_id"));
        assertEquals("日志赞", next.getStringExtra("title"));
        assertEquals(rzid, next.getStringExtra("rzid"));
        assertEquals("旅行日志", next.getStringExtra("rznr"));
    }

    @Test
    public void emptySpaceShowsTheEmptyView() {
        MainActivity main = signIn("ord-empty", "5550003");
        // One MainActivity is reused for both products; each fromHome call opens a new picker
        // screen from its home grid.
        for (String product : new String[]{"说说赞", "日志赞"}) {
            Activity screen = fromHome(main, product);
            TextView empty = screen.findViewById(R.id.tv_empty);
            // The wait ends once the empty view appears, and settle lets pending work finish
            // before the text prefix and the hidden list are checked.
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            settle();
            assertTrue(empty.getText().toString().startsWith("暂无"));
            assertEquals(View.GONE, ((View) list(screen)).getVisibility());
        }
    }

    @Test
    public void closedSpaceShowsThePrivilegeDialog() {
        // closeSpace makes the space load answer with a refusal, which the picker shows as a
        // dialog with exactly this text.
        server.closeSpace("5550004");
        MainActivity main = signIn("ord-closed", "5550004");
        Activity talk = fromHome(main, "说说赞");
        Dialog dialog = idleForDialog("QQ空间未开放访问权限，请先设置为所有人可见");
        // Confirm on the refusal dialog starts BuyVipActivity and finishes the post picker.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(BuyVipActivity.class.getName(), started(talk));
        assertTrue(talk.isFinishing());
        Activity log = fromHome(main, "日志赞");
        // Cancel on the blog picker's dialog also finishes the screen, but it must not start
        // BuyVipActivity.
        idleForDialog("QQ空间未开放访问权限，请先设置为所有人可见").findViewById(R.id.tv_cancel).performClick();
        assertTrue(log.isFinishing());
        assertNotEquals(BuyVipActivity.class.getName(), started(log));
    }

    @Test
    public void failedLoadTurnsTheEmptyViewIntoRetry() {
        server.addPost("5550005", "重试后的说说");
        server.addBlog("5550005", "重试后的日志");
        MainActivity main = signIn("ord-retry", "5550005");
        for (String product : new String[]{"说说赞", "日志赞"}) {
            // failNextSpace fails only the next space load. It is called inside the loop because
            // each product's picker makes its own first load, and the retry tap then loads
            // normally.
            server.failNextSpace();
            Activity screen = fromHome(main, product);
            TextView empty = screen.findViewById(R.id.tv_empty);
            idleUntil(() -> "点击重新加载".equals(empty.getText().toString()));
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertTrue(empty.isClickable());
            empty.performClick();
            ListView list = list(screen);
            // The retry passes when the list is visible with the single post or blog added above
            // and the empty view is gone.
            idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
            assertEquals(View.GONE, empty.getVisibility());
        }
    }

    @Test
    public void orderTakesPointsAndLeadsToRecords() {
        String ssid = server.addPost("5550006", "要点赞的说说");
        // With 1000 points the balance reads "当前余额1000积分". The second card's order of 20 then
        // leaves 800, so that card costs 200, while the first card shows 10个 for 100积分.
        server.setPoints("ord-order", 1000);
        Activity talk = fromHome(signIn("ord-order", "5550006"), "说说赞");
        firstRow(talk, R.id.lv_talk, 1).performClick();
        OrderActivity order = (OrderActivity) follow(talk);
        GridView grid = ready(order, "当前余额1000积分");
        assertEquals("说说赞", text(order.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(6, grid.getChildCount());
        assertEquals("10个", line(grid.getChildAt(0), 0));
        assertEquals("100积分", line(grid.getChildAt(0), 1));
        // The first card is selected when the grid loads. Tapping another card moves the
        // selection, so only one card is selected at a time.
        assertTrue(card(grid, 0).isSelected());
        card(grid, 1).performClick();
        settle();
        assertTrue(card(grid, 1).isSelected());
        assertFalse(card(grid, 0).isSelected());
        click(order.findViewById(R.id.tv_commit));
        Dialog done = idleForDialog("下单成功");
        // The balance line is waited on apart from the success dialog, because it updates after
        // the dialog shows.
        idleUntil(() -> "当前余额800积分".equals(text(order.getWindow().getDecorView(), R.id.tv_left_integral)));
        // orders.get(0) is the only order this user placed. Its amount 20 is the second card's
        // count, and its target is the post's ssid.
        Map<String, Object> placed = server.user("ord-order").orders.get(0);
        assertEquals(20, placed.get("amount"));
        assertEquals(ssid, placed.get("target"));
        assertEquals(800, server.user("ord-order").scores);
        // Confirm on the success dialog leads to the purchase records screen.
        click(done.findViewById(R.id.tv_confirm));
        assertEquals(BuyRecordActivity.class.getName(), started(order));
    }

    @Test
    public void circleOrderCallsTheLqqUrlWithTheBoundQQ() {
        server.setPoints("ord-lqq", 500);
        server.setVipDays("ord-lqq", 30);
        // Opens product "4", titled 拉圈圈, with type 4, as the home grid would.
        OrderActivity order = toOrder(signIn("ord-lqq", "5550007"), "4", "拉圈圈", 4);
        // As FlashActivity stores it from the Dynamic row.
        SPUtils.put(order, "_Dynamic", "lqq_url", server.url() + "lqq?qq=");
        // The lqq_url preference is written after the screen opens but before the commit, and that
        // commit is when the order is expected to call it. The server then records the bound QQ
        // 5550007, and 500 minus 100 leaves 400 points.
        GridView grid = ready(order, "当前余额500积分");
        assertEquals("10次", line(grid.getChildAt(0), 0));
        click(order.findViewById(R.id.tv_commit));
        idleForDialog("下单成功");
        idleUntil(() -> server.lqqCalls().contains("5550007"));
        assertEquals(400, server.user("ord-lqq").scores);
    }

    @Test
    public void eachEmptyIdFieldStopsTheOrder() {
        server.setPoints("ord-fields", 5000);
        server.setVipDays("ord-fields", 30);
        // No QQ is bound here; these products take their ids from the form fields instead.
        MainActivity main = signIn("ord-fields", "");
        OrderActivity fans = toOrder(main, "5", "快手粉丝", 5);
        ready(fans, "当前余额5000积分");
        // assertVisible takes ksid, link and work-id visibility in that order. The 快手粉丝 form shows
        // only the 快手ID field.
        assertVisible(fans, true, false, false);
        expectRefused(fans, "请输入快手ID");
        OrderActivity works = toOrder(main, "6", "快手作品赞", 6);
        ready(works, "当前余额5000积分");
        assertVisible(works, true, true, true);
        // The 快手作品赞 form checks the link first, then the 快手ID, then the work id. Each
        // expectRefused therefore names the first empty field in that order.
        expectRefused(works, "请输入作品链接");
        edit(works, R.id.edt_zplj).setText("https://v.example/s");
        expectRefused(works, "请输入快手ID");
        edit(works, R.id.edt_ksid).setText("ks1");
        // The work id is cleared so that, with the link and 快手ID filled, only the work id is empty
        // for the third refusal.
        edit(works, R.id.edt_zpid).setText("");
        expectRefused(works, "请输入作品ID");
        OrderActivity song = toOrder(main, "7", "K歌鲜花", 7);
        ready(song, "当前余额5000积分");
        // The K歌鲜花 form has no 快手ID field, so it checks only the link and then the work id.
        assertVisible(song, false, true, true);
        expectRefused(song, "请输入作品链接");
        edit(song, R.id.edt_zplj).setText("https://kg.example/play");
        expectRefused(song, "请输入作品ID");
        // No refused commit reached the server.
        assertTrue(server.user("ord-fields").orders.isEmpty());
    }

    @Test
    public void pastedLinkFillsTheIdsAndTheOrderWaitsForConfirm() {
        server.setPoints("ord-link", 5000);
        MainActivity main = signIn("ord-link", "");
        OrderActivity works = toOrder(main, "6", "快手作品赞", 6);
        ready(works, "当前余额5000积分");
        // The pasted link's userId and photoId query values fill the 快手ID and work id fields, and
        // the timestamp value is ignored. Editing the link again refreshes the work id from ph88
        // to ph99.
        edit(works, R.id.edt_zplj).setText("https://v.example/s?userId=ks77&photoId=ph88&timestamp=1500000000");
        assertEquals("ks77", edit(works, R.id.edt_ksid).getText().toString());
        assertEquals("ph88", edit(works, R.id.edt_zpid).getText().toString());
        edit(works, R.id.edt_zplj).setText("https://v.example/s?userId=ks77&photoId=ph99");
        assertEquals("ph99", edit(works, R.id.edt_zpid).getText().toString());
        click(works.findViewById(R.id.tv_commit));
        // This form asks "是否确认下单？" before ordering. Cancelling closes the dialog and places
        // nothing.
        Dialog confirm = idleForDialog("是否确认下单？");
        click(confirm.findViewById(R.id.tv_cancel));
        settle();
        assertFalse(confirm.isShowing());
        assertTrue(server.user("ord-link").orders.isEmpty());
        click(works.findViewById(R.id.tv_commit));
        idleForDialog("是否确认下单？").findViewById(R.id.tv_confirm).performClick();
        click(idleForDialog("下单成功").findViewById(R.id.tv_cancel));
        assertEquals("ph99", server.user("ord-link").orders.get(0).get("target"));

        OrderActivity song = toOrder(main, "7", "K歌鲜花", 7);
        // The first order took 100 of 5000 points, so the K歌 screen opens at 4900.
        ready(song, "当前余额4900积分");
        // For the K歌 link, the s query value gq123 fills the work id; shareuid and topsource are
        // ignored.
        edit(song, R.id.edt_zplj).setText("https://kg.example/play?s=gq123&shareuid=u1&topsource=a");
        assertEquals("gq123", edit(song, R.id.edt_zpid).getText().toString());
        click(song.findViewById(R.id.tv_commit));
        idleForDialog("是否确认下单？").findViewById(R.id.tv_confirm).performClick();
        idleForDialog("下单成功");
        // orders.get(0) now returns the newer K歌 order, not ph99, so the server keeps the newest
        // order first.
        assertEquals("gq123", server.user("ord-link").orders.get(0).get("target"));
    }

    @Test
    public void orderThePointsCannotPayIsRefused() {
        // 50 points cannot pay for the default card. The refusal is a toast, no success dialog
        // shows, no order is recorded, and the points stay at 50.
        server.setPoints("ord-poor", 50);
        OrderActivity order = toOrder(signIn("ord-poor", "5550008"), "3", "空间人气", 3);
        ready(order, "当前余额50积分");
        click(order.findViewById(R.id.tv_commit));
        idleUntil(() -> "积分不足，请先购买积分".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown("下单成功"));
        assertTrue(server.user("ord-poor").orders.isEmpty());
        assertEquals(50, server.user("ord-poor").scores);
    }

    @Test
    public void helpPagesOpenAndGoBack() {
        MainActivity main = signIn("ord-help", "");
        // Help is reached from the mine tab's rl_help row. iv_help on an order screen opens
        // HelpActivity, while tv_help opens KSHelpActivity for products 5 and 6 and KGHelpActivity
        // for 7.
        click(main.findViewById(R.id.navigation_mine));
        settle();
        click(main.findViewById(R.id.rl_help));
        back(follow(main), HelpActivity.class);
        OrderActivity order = toOrder(main, "5", "快手粉丝", 5);
        click(order.findViewById(R.id.iv_help));
        back(follow(order), HelpActivity.class);
        click(order.findViewById(R.id.tv_help));
        back(follow(order), KSHelpActivity.class);
        OrderActivity works = toOrder(main, "6", "快手作品赞", 6);
        click(works.findViewById(R.id.tv_help));
        back(follow(works), KSHelpActivity.class);
        OrderActivity song = toOrder(main, "7", "K歌鲜花", 7);
        click(song.findViewById(R.id.tv_help));
        back(follow(song), KGHelpActivity.class);
    }

    // ---- helpers ----

    /** Signs in once per test: each sign-in gives a new token, which a screen still open would lack. */
    private MainActivity signIn(String openid, String qq) {
        // The QQ is set on the server's user before signing in, so the signed-in app gets this
        // bound QQ.
        server.user(openid).qq = qq;
        return signIn(openid);
    }

    /** Taps the product on the home grid, as a user does. */
    private Activity fromHome(MainActivity main, String product) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_section);
        // Waits until the home grid has laid out rows, then finds the product's row by its visible
        // text.
        idleUntil(() -> grid.getChildCount() > 0);
        click(row(grid, product));
        return follow(main);
    }

    /** Opens the order screen as the home grid does for products of type 3 and up. */
    private OrderActivity toOrder(MainActivity main, String cheatId, String title, int type) {
        // Starts the order screen from main, and follow returns the activity that was started.
        IntentUtils.toOrder(main, cheatId, title, type);
        return (OrderActivity) follow(main);
    }

    private static GridView ready(OrderActivity order, String balance) {
        GridView grid = (GridView) order.findViewById(R.id.gv_order);
        TextView left = (TextView) order.findViewById(R.id.tv_left_integral);
        // The cards and the balance arrive separately, so both the grid children and the exact
        // balance text are waited for.
        idleUntil(() -> grid.getChildCount() > 0 && balance.equals(left.getText().toString()));
        return grid;
    }

    private static void expectRefused(OrderActivity order, String toast) {
        click(order.findViewById(R.id.tv_commit));
        // settle lets the toast post. The confirm dialog must be absent, which shows the field
        // check stopped the order before confirmation.
        settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shown("是否确认下单？"));
    }

    private static void assertVisible(OrderActivity order, boolean ksid, boolean link, boolean workId) {
        assertEquals(ksid, edit(order, R.id.edt_ksid).getVisibility() == View.VISIBLE);
        assertEquals(link, edit(order, R.id.edt_zplj).getVisibility() == View.VISIBLE);
        assertEquals(workId, edit(order, R.id.edt_zpid).getVisibility() == View.VISIBLE);
        // The product help link must be visible on every order form checked here.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_help).getVisibility());
    }

    private static void back(Activity page, Class<? extends Activity> type) {
        assertEquals(type, page.getClass());
        click(page.findViewById(R.id.iv_back));
        // Tapping back must finish the page.
        assertTrue(page.isFinishing());
    }

    private static View firstRow(Activity screen, int listId, int rows) {
        ListView list = screen.findViewById(listId);
        // Waits for the exact row count, so a partial load never supplies a wrong first row.
        idleUntil(() -> list.getChildCount() == rows);
        return list.getChildAt(0);
    }

    private static ListView list(Activity screen) {
        // ChooseTalkActivity holds lv_talk; any other picker is read through lv_log.
        return screen.findViewById(screen instanceof ChooseTalkActivity ? R.id.lv_talk : R.id.lv_log);
    }

    private static OrderCard card(GridView grid, int index) {
        return grid.getChildAt(index).findViewById(R.id.oc_order);
    }

    private static EditText edit(Activity screen, int id) {
        return screen.findViewById(id);
    }


    /** The text of a line of an order card. */
    private static String line(View cell, int line) {
        // Each child of the order card is one text line: index 0 is the count, such as "10个", and
        // index 1 is the price, such as "100积分".
        return ((TextView) ((ViewGroup) cell.findViewById(R.id.oc_order)).getChildAt(line)).getText().toString();
    }

    private static Dialog idleForDialog(String text) {
        // shown is called again after the wait to return the dialog the wait found.
        idleUntil(() -> shown(text) != null);
        return shown(text);
    }

    private static Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs still lists dismissed dialogs, so isShowing keeps only those on
            // screen; the text must match a TextView in the dialog exactly.
            if (dialog.isShowing() && has(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with its text instead of returning null.
        throw new AssertionError("no row " + text);
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // The ViewGroup check sits in the loop condition, so a plain view ends the search at once.
        // The walk is depth-first and needs an exact text match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
