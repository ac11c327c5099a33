/*
 * Base for the Robolectric UI tests. It points the app at the shared server before each test,
 * launches screens through ActivityController, and tears them down afterwards. Clicks, waits and
 * follow-ups all run the main looper by hand, so that answers from pending requests reach the main
 * thread. follow and started read the intents an activity recorded. signIn combines installQQ, the
 * share.account property and a LoginEvent to log in without tapping.
 */
package com.zenroro.qzone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenroro.qzone.act.MainActivity;
import com.zenroro.qzone.event.LoginEvent;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared by the tests: the stand-in server, launching screens and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * One server serves the whole run, so users persist between tests; each test uses its own
     * openid.
     */
    protected static final StandInServer server = StandInServer.get();
    /**
     * Every controller launched in this test, closed again in closeScreens.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void pointAtServer() {
        // FlashActivity sets this from the Dynamic table; ApiServiceManager reads it once per run.
        SPUtils.BASE_URL = server.url();
        // Serves the same URL through the Dynamic answer, so both routes agree.
        server.setDynamic(server.url());
        // Clears any openid a previous test set, so a sign-in without one has no account.
        System.clearProperty("share.account");
    }

    @After
    public void closeScreens() throws Exception {
        // ButterKnife re-enables clicks (a static flag) from a posted runnable: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : launched) {
            try {
                // Drives each screen to destroyed; a screen that already finished throws and is
                // skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Clears EventBus's static default, so the next getDefault builds a fresh bus and no
        // subscriber from this test's screens receives the next test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible, so the returned screen is already laid
        // out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen that the given one started last, as the system would. */
    protected Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the record, so each start can be followed
        // only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing was started from " + from);
        }
        try {
            // Launches with the recorded intent itself, so its extras reach the new screen.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks and lets the main looper run: ButterKnife takes the next click only after that. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The class name of the screen the given one started last, taken off the record; null if none. */
    protected static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An intent with no component, such as one carrying only a data URI, also gives null.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    protected static void idleUntil(BooleanSupplier done) {
        // 500 rounds with a 20 ms sleep make the ten seconds, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting on the main looper");
    }

    /** Lets pending requests finish and their answers reach the main thread. */
    protected static void settle() {
        // Unconditional: 25 × 20 ms, about half a second, regardless of what is pending.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in with QQ the way the 我的 user row does, as the given openid. */
    protected MainActivity signIn(String openid) {
        installQQ();
        System.setProperty("share.account", openid);
        MainActivity main = launch(MainActivity.class);
        // Posts the event that the user row's tap leads to, then waits for the stored login.
        EventBus.getDefault().post(new LoginEvent());
        idleUntil(() -> LogicUtils.isLogin(main));
        return main;
    }

    protected static void installQQ() {
        // A bare PackageInfo with only the package name is enough for the package manager to
        // report it as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }
}
