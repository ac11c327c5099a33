/*
 * Walks the VIP, points, pay-page, record and earn-points screens reached from the 我的 tab, against
 * the shared server. Most tests seed a user with user(openid, days) and set `_Config` entries.
 * They then open a row with openFromMine, pick a card and a channel in PayDialog, and follow to
 * WebActivity. The server records each recharge, so the product, money and fee sent can be
 * checked. markPaid decides whether leaving the pay page gives the success or failure toast, and
 * which balance or VIP days the screen refreshes to. Amounts shown in 元 reach the server in
 * hundredths: 10.0元 is fee 1000.
 */
package com.zenroro.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.qzone.act.BuyVipActivity;
import com.zenroro.qzone.act.InviteActivity;
import com.zenroro.qzone.act.InvitedActivity;
import com.zenroro.qzone.act.MainActivity;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.dialog.FirstChargeDialog;
import com.zenroro.qzone.widget.dialog.PayDialog;
import com.zenroro.qzone.widget.dialog.SignDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import main.air.com.youpay.activity.WebActivity;
import standin.StandInServer;

/** Jobs 6, 9, 10, 11, 12 and 22: first charge, Buy VIP, Buy points, the pay page, records, earn points. */
public class BillingTest extends AppHarness {

    @Test
    public void buyVipUnpaid() {
        // An 80 percent discount adds the 8折 line to the privilege list checked below.
        config("vip_recharge_discount", "80");
        // With zero VIP days there is no remaining-time row, and the button reads 开通VIP.
        MainActivity main = signIn(user("bill-vip", 0));
        Activity vip = openFromMine(main, R.id.rl_buy_vip);
        assertEquals(View.GONE, vip.findViewById(R.id.ll_vip_time).getVisibility());
        assertEquals("开通VIP", text(vip, R.id.tv_pay));
        assertTrue(privileges(vip).contains("购买积分享8折优惠"));
        GridView grid = vip.findViewById(R.id.gv_vip);
        // The grid's four cards exist only after the prices load; the first card is picked by
        // default.
        idleUntil(() -> grid.getChildCount() == 4);
        assertTrue(marked(grid, 0));
        click(grid.getChildAt(1));
        assertTrue(marked(grid, 1) && !marked(grid, 0));

        click(vip.findViewById(R.id.tv_pay));
        WebActivity web = pay(vip, R.id.rl_pay_ali);
        // The second card is product 8; money and fee are both 4000, and the page URL ends with
        // the order id and the channel's paytype.
        StandInServer.Recharge recharge = lastRecharge();
        assertEquals("8", recharge.productId);
        assertEquals(4000, recharge.money);
        assertEquals("4000", recharge.fee);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("orderid=" + recharge.id + "&paytype=12"));
        server.setVipDays("bill-vip", 30); // given elsewhere meanwhile: the refresh after the failure shows it
        // Leaving an unpaid order gives the failure toast, closes the page and reloads the VIP
        // state.
        back(web);
        toastIs("支付失败");
        assertTrue(web.isFinishing());
        idleUntil(() -> "30".equals(text(vip, R.id.tv_left_time)));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_vip_time).getVisibility());
    }

    /** A VIP renewal with no discount configured: full price, no discount privilege; paid adds a month. */
    @Test
    public void renewVipPaidWithoutDiscount() {
        // An empty discount adds no discount privilege, leaving five.
        config("vip_recharge_discount", "");
        // With ten VIP days the remaining time shows, and the button reads VIP续费.
        Activity vip = openFromMine(signIn(user("bill-renew", 10)), R.id.rl_buy_vip);
        assertEquals("10", text(vip, R.id.tv_left_time));
        assertEquals("VIP续费", text(vip, R.id.tv_pay));
        List<String> privileges = privileges(vip);
        assertEquals(5, privileges.size());
        assertTrue(privileges.stream().noneMatch(p -> p.contains("折")));
        GridView grid = vip.findViewById(R.id.gv_vip);
        idleUntil(() -> grid.getChildCount() == 4);

        click(vip.findViewById(R.id.tv_pay));
        WebActivity web = pay(vip, R.id.rl_pay_wx);
        StandInServer.Recharge recharge = lastRecharge();
        assertEquals(1500, recharge.money);
        assertEquals("1500", recharge.fee);
        // Marking the order paid makes the status check on leaving report success.
        server.markPaid(recharge.id);
        back(web);
        toastIs("支付成功");
        // Thirty days are added to the 10 left, giving 40.
        idleUntil(() -> "40".equals(text(vip, R.id.tv_left_time)));
    }

    /** A VIP buying points pays vip_recharge_discount percent, at /recharge and at the pay server alike. */
    @Test
    public void buyPointsPaidWithVipDiscount() {
        // Worked: the third card shows 50.0元; at 80 percent the order goes out at 40.0元, money and
        // fee 4000.
        config("vip_recharge_discount", "80");
        Activity buy = openFromMine(signIn(user("bill-points", 5)), R.id.rl_buy_integral);
        assertEquals("已开通", text(buy, R.id.tv_vip));
        // For an existing VIP, the status row still links to BuyVipActivity.
        click(buy.findViewById(R.id.rl_vip));
        assertEquals(BuyVipActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        GridView grid = buy.findViewById(R.id.gv_integral);
        idleUntil(() -> grid.getChildCount() == 6);
        // The first card is picked on load, so the price starts at its 10.0元.
        assertEquals("10.0元", text(buy, R.id.tv_money_integral));
        click(grid.getChildAt(2));
        assertEquals("50.0元", text(buy, R.id.tv_money_integral));
        assertTrue(marked(grid, 2) && !marked(grid, 0));

        click(buy.findViewById(R.id.tv_pay));
        WebActivity web = pay(buy, R.id.rl_pay_ali);
        StandInServer.Recharge recharge = lastRecharge();
        assertEquals("3", recharge.productId);
        assertEquals(4000, recharge.money);
        assertEquals("4000", recharge.fee);
        server.markPaid(recharge.id);
        back(web);
        toastIs("支付成功");
        idleUntil(() -> "5000".equals(SPUtils.get(buy, "_User", "scores", "")));
    }

    @Test
    public void firstChargeOffer() {
        // Not passed through user(), so the account has no first charge and the offer pops up
        // after sign-in.
        MainActivity main = signIn("bill-first");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FirstChargeDialog);
        FirstChargeDialog offer = (FirstChargeDialog) ShadowDialog.getLatestDialog();
        assertEquals("600积分", text(offer.findViewById(R.id.tv_integral)));
        assertEquals("400积分", text(offer.findViewById(R.id.tv_attach)));
        assertEquals("VIP7/天", text(offer.findViewById(R.id.tv_vip)));
        assertTrue(text(offer.findViewById(R.id.tv_number)).matches("\\d+"));
        // The button's ¥ 6.0 becomes fee "600" below.
        assertEquals("¥ 6.0", text(offer.findViewById(R.id.btn_price)));

        click(offer.findViewById(R.id.btn_price));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        WebActivity web = pay(main, R.id.rl_pay_ali);
        StandInServer.Recharge recharge = lastRecharge();
        assertEquals("first", recharge.productId);
        assertEquals("600", recharge.fee);
        server.markPaid(recharge.id);
        // Leaves through the page's 返回 text view rather than the back key.
        click(find(web.getWindow().getDecorView(), v -> v instanceof TextView && "返回".equals(text(v))));
        toastIs("支付成功");
        // 600 bought plus 400 attached makes 1000 points, along with the 7 VIP days.
        idleUntil(() -> "1000".equals(SPUtils.get(main, "_User", "scores", "")));
        assertEquals(7, LogicUtils.getVipLeftDay(main));
    }

    /** The pay page redirects to the wallet app; the status poll then answers "not paid". */
    @Test
    public void payPageUnpaid() throws Exception {
        Activity buy = openFromMine(signIn(user("bill-page", 0)), R.id.rl_buy_integral);
        GridView grid = buy.findViewById(R.id.gv_integral);
        idleUntil(() -> grid.getChildCount() == 6);
        click(buy.findViewById(R.id.tv_pay));
        WebActivity web = pay(buy, R.id.rl_pay_wx);
        assertEquals("1000", lastRecharge().fee);
        // Fetches the pay page the URL points at, straight from the server.
        String page = new String(new URL(web.getIntent().getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The greedy leading .* makes the capture the last href on the page.
        String redirect = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        WebView webView = find(web.getWindow().getDecorView(), v -> v instanceof WebView);
        // The client is expected to take over the redirect and start the wallet app's intent
        // itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        Intent wallet = shadowOf(web).getNextStartedActivity();
        assertEquals("weixin", wallet.getScheme());
        // Without markPaid, the status poll after the redirect gives the failure toast and closes
        // the page.
        toastIs("支付失败");
        assertTrue(web.isFinishing());
    }

    /** A fee the pay server refuses (a VIP discount of 0) is its toast, and no page opens. */
    @Test
    public void payServerRefusal() {
        // A discount of 0 makes the fee zero, which the pay server refuses.
        config("vip_recharge_discount", "0");
        Activity buy = openFromMine(signIn(user("bill-zero", 5)), R.id.rl_buy_integral);
        GridView grid = buy.findViewById(R.id.gv_integral);
        idleUntil(() -> grid.getChildCount() == 6);
        click(buy.findViewById(R.id.tv_pay));
        // pay is not used here because no page opens, so payPageStarted would never become true.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_ali));
        toastIs("金额错误");
        // peek leaves the record untouched; no WebActivity was started.
        assertFalse(payPageStarted(buy));
    }

    @Test
    public void records() {
        StandInServer.User u = server.user(user("bill-records", 0));
        long now = System.currentTimeMillis() / 1000;
        // 23 orders fill two pages of ten and a third page of three.
        for (int i = 0; i < 23; i++) {
            u.orders.add(Map.of("id", "o" + i, "title", "说说赞", "amount", 10, "scores", 100, "status", "处理中", "created_at", now));
        }
        u.scoreRecords.add(Map.of("scores", 10, "remark", "签到", "type", 1, "created_at", now));
        // A record on the 15th of the month twelve months back, so it lands in the thirteenth
        // month group.
        long yearAgo = LocalDate.now().minusMonths(12).withDayOfMonth(15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        u.scoreRecords.add(Map.of("scores", 50, "remark", "五星好评", "type", 3, "created_at", yearAgo));
        Activity rec = openFromMine(signIn("bill-records"), R.id.rl_buy_record);

        ListView orders = rec.findViewById(R.id.lv_order);
        ExpandableListView scores = rec.findViewById(R.id.elv_integral);
        // Worked: 10 orders plus the footer count 11, the next page gives 21, and the last three
        // give 23 and remove the footer.
        idleUntil(() -> orders.getCount() == 11 && scores.getExpandableListAdapter() != null);
        click(footer(orders));
        idleUntil(() -> orders.getCount() == 21);
        click(footer(orders));
        idleUntil(() -> orders.getCount() == 23);
        assertEquals(0, orders.getFooterViewsCount());
        assertEquals("已经加载全部订单", ShadowToast.getTextOfLatestToast());

        click(rec.findViewById(R.id.fl_integral_record));
        assertEquals(View.VISIBLE, scores.getVisibility());
        assertEquals(View.GONE, orders.getVisibility());
        ExpandableListAdapter thisMonth = scores.getExpandableListAdapter();
        // Both taps happen while this thread holds the server object's monitor.
        synchronized (server) {
            // a second tap while last month is on its way asks for nothing more
            click(footer(scores));
            click(footer(scores));
        }
        idleUntil(() -> scores.getExpandableListAdapter() != thisMonth);
        settle();
        // Only last month was added, giving two groups.
        assertEquals(2, scores.getExpandableListAdapter().getGroupCount());
        // Eleven more taps, each waiting for a new adapter, load months 2 to 12.
        for (int i = 2; i <= 12; i++) {
            ExpandableListAdapter before = scores.getExpandableListAdapter();
            click(footer(scores));
            idleUntil(() -> scores.getExpandableListAdapter() != before);
        }
        ExpandableListAdapter months = scores.getExpandableListAdapter();
        assertEquals(13, months.getGroupCount());
        for (int i = 0; i < 13; i++) {
            View group = months.getGroupView(i, true, null, scores);
            assertEquals(LocalDate.now().minusMonths(i).getMonthValue() + "月", text(group.findViewById(R.id.tv_month)));
            // Only the current month (i = 0) and the month twelve back (i = 12) hold a record.
            assertEquals(i % 12 == 0 ? 1 : 0, months.getChildrenCount(i));
        }
        assertEquals("50积分，五星好评", text(months.getChildView(12, 0, true, null, scores).findViewById(R.id.tv_title)));
    }

    @Test
    public void recordsEmpty() {
        // A user with no orders and no score records.
        Activity rec = openFromMine(signIn(user("bill-norecords", 0)), R.id.rl_buy_record);
        ExpandableListView scores = rec.findViewById(R.id.elv_integral);
        idleUntil(() -> scores.getExpandableListAdapter() != null);
        settle();
        assertEquals(View.VISIBLE, rec.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.lv_order).getVisibility());
        // An empty order list is not expected to announce that all orders loaded.
        assertNotEquals("已经加载全部订单", ShadowToast.getTextOfLatestToast());
        click(rec.findViewById(R.id.fl_integral_record));
        View month = scores.getExpandableListAdapter().getGroupView(0, true, null, scores);
        assertEquals(View.VISIBLE, month.findViewById(R.id.tv_none).getVisibility());
    }

    /** A VIP's sign-in label comes from the VIP key; an unset key shows 50; sign-in counts once a day. */
    @Test
    public void earnPoints() {
        // five_comment is set empty and the invited key is absent; both are expected to show the
        // 50 default.
        config("common_user_attendance_scores", "10", "vip_user_attendance_scores", "20", "invite_friend", "100", "five_comment", "");
        Activity earn = openFromMine(signIn(user("bill-earn", 3)), R.id.rl_earn_integral);
        // VIP for 3 days, so sign-in uses the VIP key's 20, not the common 10.
        assertEquals("+20积分", text(earn, R.id.tv_integral_sign));
        assertEquals("+100积分", text(earn, R.id.tv_integral_invite));
        assertEquals("+50积分", text(earn, R.id.tv_integral_invited));
        assertEquals("+50积分", text(earn, R.id.tv_integral_comment));

        click(earn.findViewById(R.id.rl_sign));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        assertEquals("+20", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_integral)));
        // Sign-in adds 20 to a zero balance.
        idleUntil(() -> "20".equals(SPUtils.get(earn, "_User", "scores", "")));
        click(earn.findViewById(R.id.rl_sign));
        toastIs("今天已经签到过了");

        click(earn.findViewById(R.id.rl_comment));
        // The review row opens the store page for the app's own package, then credits 50, making
        // 70.
        assertEquals("market://details?id=com.zenroro.qzone", shadowOf(earn).getNextStartedActivity().getDataString());
        idleUntil(() -> "70".equals(SPUtils.get(earn, "_User", "scores", "")));
        click(earn.findViewById(R.id.rl_invite));
        assertEquals(InviteActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
        click(earn.findViewById(R.id.rl_invited));
        assertEquals(InvitedActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user who has had the first charge (so no offer pops up), VIP for the given days. */
    private static String user(String openid, int vipDays) {
        // firstCharged keeps the first-charge offer from popping up over the screens under test.
        server.user(openid).firstCharged = true;
        server.setVipDays(openid, vipDays);
        return openid;
    }

    /** Config entries as FlashActivity stores them from /config. */
    private static void config(String... kv) {
        // Reads key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            SPUtils.put(RuntimeEnvironment.getApplication(), "_Config", kv[i], kv[i + 1]);
        }
    }

    private Activity openFromMine(MainActivity main, int row) {
        click(main.findViewById(R.id.navigation_mine));
        // The row exists only once the 我的 fragment has been inflated.
        idleUntil(() -> main.findViewById(row) != null);
        click(main.findViewById(row));
        return follow(main);
    }

    /** Picks a channel in the open PayDialog and follows to the pay page it leads to. */
    private WebActivity pay(Activity from, int channel) {
        // payPageStarted peeks, which keeps the intent for follow to consume.
        click(ShadowDialog.getLatestDialog().findViewById(channel));
        idleUntil(() -> payPageStarted(from));
        return (WebActivity) follow(from);
    }

    private static boolean payPageStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(WebActivity.class.getName());
    }

    private static void back(WebActivity web) {
        // Calls onKeyDown directly instead of dispatching the key through the window.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static StandInServer.Recharge lastRecharge() {
        // The most recent order the server recorded; an empty list throws.
        List<StandInServer.Recharge> all = server.recharges();
        return all.get(all.size() - 1);
    }

    private static List<String> privileges(Activity vip) {
        // Binds each item with no recycled view and no parent, then reads its description.
        ListAdapter adapter = ((GridView) vip.findViewById(R.id.gv_privilege)).getAdapter();
        return IntStream.range(0, adapter.getCount())
                .mapToObj(i -> text(adapter.getView(i, null, null).findViewById(R.id.tv_privilege_desc))).toList();
    }

    /** The picked card shows its text in the accent colour. */
    private static boolean marked(GridView grid, int position) {
        // Searches the whole card, so any text view in the accent colour marks the card as picked.
        int accent = grid.getContext().getColor(R.color.colorAccent);
        return find(grid.getChildAt(position), v -> v instanceof TextView && ((TextView) v).getCurrentTextColor() == accent) != null;
    }

    private static View footer(AbsListView list) {
        // The adapter's count includes footers, so its last position is the load-more footer.
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Predicate<View> match) {
        // Depth-first with the root tested first; returns the first match, or null.
        if (match.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
