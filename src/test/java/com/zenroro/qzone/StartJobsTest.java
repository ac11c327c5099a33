package com.zenroro.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenroro.qzone.act.CelebrityListActivity;
import com.zenroro.qzone.act.FlashActivity;
import com.zenroro.qzone.act.MainActivity;
import com.zenroro.qzone.fragment.FeedBackFragment;
import com.zenroro.qzone.fragment.LoveFragment;
import com.zenroro.qzone.fragment.MineFragment;
import com.zenroro.qzone.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-3: start from the splash, the tab bar and the home screen. */
public class StartJobsTest extends AppHarness {
    private final Context app = RuntimeEnvironment.getApplication();

    private FlashActivity startFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, FlashActivity.class.getName());
        return launch(FlashActivity.class, launcher);
    }

    @Test
    public void splashStoresHostAndConfigThenOpensMain() {
        // BASE_URL is static and may still hold a host from an earlier test, so it is cleared
        // first; the equality check further down then shows that this launch wrote it.
        SPUtils.BASE_URL = "";
        FlashActivity flash = startFromLauncher();
        // Both conditions are awaited because the next activity can be requested before the config
        // row is stored, and asserting at that point would read an empty value.
        idleUntil(() -> shadowOf(flash).peekNextStartedActivity() != null
                && !"".equals(SPUtils.get(app, "_Config", "service_qq_number", "")));

        assertEquals(server.url(), SPUtils.get(app, "_Dynamic", "base_url", ""));
        assertEquals(server.url() + "lqq?qq=", SPUtils.get(app, "_Dynamic", "lqq_url", ""));
        assertEquals(server.url(), SPUtils.BASE_URL);
        assertEquals("80", SPUtils.get(app, "_Config", "vip_recharge_discount", ""));
        assertTrue(flash.isFinishing());
        assertTrue(follow(flash) instanceof MainActivity);
        // The push config is reset to empty after the notification test, and with it empty no
        // notification is posted.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void pushConfigShowsNotificationThatOpensMain() {
        server.setConfig("push", "新功能上线啦");
        try {
            startFromLauncher();
            idleUntil(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        } finally {
            server.setConfig("push", "");
        }
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("新功能上线啦", shadowOf(notification).getContentTitle());
        // getSavedIntent unwraps the PendingIntent that the notification fires on tap.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void eachCheckedErrorToastsAndStaysOnSplash() {
        // Each case breaks one more of the splash's checks and expects that check's toast. The
        // host is put back after the second case so that the third gets past the baseUrl check and
        // reaches the query.
        server.setDynamic(null);
        assertStaysWithToast("请检查Dynamic表是否有数据");

        server.setDynamic("");
        assertStaysWithToast("请检查Dynamic表baseUrl字段是否有数据");
        server.setDynamic(server.url());

        // The restore in finally relies on bmob.server being set beforehand, because
        // System.setProperty rejects a null value.
        String bmob = System.getProperty("bmob.server");
        // The stub query appends /1/classes/<row type> to this base, so the request lands under
        // the missing path. Its failure text follows the toast's prefix.
        System.setProperty("bmob.server", server.url() + "missing");
        try {
            assertStaysWithToast("获取主机地址异常：");
        } finally {
            System.setProperty("bmob.server", bmob);
        }

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertStaysWithToast("请检测您的网络是否可用");
    }

    /**
     * Clears earlier toasts so that a toast left over from the previous case cannot satisfy the
     * wait.
     */
    private void assertStaysWithToast(String toast) {
        ShadowToast.reset();
        FlashActivity flash = startFromLauncher();
        // Waits for any toast, then settles so that an activity start queued just after it would
        // also be recorded before the checks.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        settle();
        // Only the prefix is compared, since a toast may carry extra detail after it; the actual
        // text serves as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(toast));
        // Every call launches a fresh FlashActivity, so this sees only starts made in this case.
        assertNull(shadowOf(flash).peekNextStartedActivity());
        assertFalse(flash.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsAndRecolourTheBar() {
        MainActivity main = launch(MainActivity.class);
        TextView love = (TextView) main.findViewById(R.id.navigation_love);
        TextView talk = (TextView) main.findViewById(R.id.navigation_communication);
        TextView mine = (TextView) main.findViewById(R.id.navigation_mine);
        // The chosen tab's text takes colorAccent and the other tabs take colorFunction.
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        int plain = ContextCompat.getColor(main, R.color.colorFunction);
        // Fragment transactions commit later on the main looper, so every state change is settled
        // before the visible fragment is read.
        settle();
        assertTrue(shown(main) instanceof LoveFragment);

        // Each step checks that the clicked tab turns accent and that the tab chosen before it
        // falls back to plain. The order love, talk, mine, love covers a switch into every tab and
        // ends where it began.
        talk.performClick();
        settle();
        assertTrue(shown(main) instanceof FeedBackFragment);
        assertEquals(accent, talk.getCurrentTextColor());
        assertEquals(plain, love.getCurrentTextColor());

        mine.performClick();
        settle();
        assertTrue(shown(main) instanceof MineFragment);
        assertEquals(accent, mine.getCurrentTextColor());
        assertEquals(plain, talk.getCurrentTextColor());

        love.performClick();
        settle();
        assertTrue(shown(main) instanceof LoveFragment);
        assertEquals(accent, love.getCurrentTextColor());
        assertEquals(plain, mine.getCurrentTextColor());
    }

    /**
     * Returns the first visible fragment in the manager's order, skipping null entries, or null
     * when none is visible, which makes the instanceof checks fail.
     */
    private static android.support.v4.app.Fragment shown(MainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void homeShowsBannersTickerAndProductSections() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView sections = (RecyclerView) main.findViewById(R.id.rv_section);
        // The wait includes a laid-out child because getChildAt(0) is read further down.
        idleUntil(() -> sections.getAdapter() != null && sections.getChildCount() > 0);

        // 3 sections (QQ空间 4, 快手 2, 全民K歌 1): each header row spans the grid, products take a column
        RecyclerView.Adapter<?> adapter = sections.getAdapter();
        // Three headers plus 4 + 2 + 1 products make 10 rows. Each header follows the previous
        // section's products, so headers sit at 0, 0 + 1 + 4 = 5 and 5 + 1 + 2 = 8. Row 6 is the
        // second section's first product.
        assertEquals(10, adapter.getItemCount());
        GridLayoutManager grid = (GridLayoutManager) sections.getLayoutManager();
        int[] headers = {0, 5, 8};
        for (int row : headers) {
            assertEquals(1, adapter.getItemViewType(row));
            // A header spanning 3 is the full width, so the grid has three columns and each
            // product fills one.
            assertEquals(3, grid.getSpanSizeLookup().getSpanSize(row));
        }
        assertEquals(2, adapter.getItemViewType(6));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(6));
        TextView header = (TextView) sections.getChildAt(0).findViewById(R.id.tv_section);
        assertEquals("QQ空间", header.getText().toString());

        TextView ticker = (TextView) main.findViewById(R.id.nv_buy_integral);
        idleUntil(() -> ticker.getText().length() > 0);
        assertTrue(ticker.getText().toString().contains("下单了"));

        main.findViewById(R.id.banner_love).performClick();
        // getNextStartedActivity removes the chooser from the queue, so the read after the
        // celebrity click sees only that click's start.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "img/banner1.png", view.getDataString());

        main.findViewById(R.id.tv_celebrity).performClick();
        assertEquals(CelebrityListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningThePhoneWhileHomeLoadsKeepsTheAppUp() {
        ActivityController<MainActivity> controller;
        // The monitor on server is released only after recreate returns, so answers meant for the
        // first instance come back after that instance is destroyed. The test passes if the new
        // instance still gets its adapter and isn't finishing.
        synchronized (server) {
            // the server holds back every answer until the screen has been set up and turned
            controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        }
        MainActivity main = controller.get();
        RecyclerView sections = (RecyclerView) main.findViewById(R.id.rv_section);
        idleUntil(() -> sections.getAdapter() != null);
        settle();
        assertFalse(main.isFinishing());
        // This activity was built with Robolectric directly, so the test drives it to destroyed
        // itself.
        controller.pause().stop().destroy();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
