/*
 * Robolectric tests that drive the home screen, the WebInterface bridge and TwAPI through clicks,
 * dialogs and keys, then check the account label and the Log lines each step leaves. Every test
 * gets a freshly set-up activity from launch() and reads results from ShadowLog by tag: eltator
 * for the game, TwSDK for TwAPI and the login task, twh5 for the bridge.
 */
package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.net.status.TwBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The home screen's jobs, each started from the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class EltatorMainActivityTest {

    private Activity activity;

    @Before
    public void launch() throws Exception {
        // Resolving through the package manager follows whatever the manifest marks as launcher;
        // the first test pins that to EltatorMainActivity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // setup() runs the activity through create, start and resume, so its SDK init is done
        // before a test starts.
        activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
    }

    @Test
    public void launcherShowsHomeInPortraitWithSdkInitialised() {
        assertTrue(activity instanceof EltatorMainActivity);
        assertEquals("未登录", label().getText().toString());
        assertTrue(view("btn_login") instanceof Button);
        assertTrue(view("tv_pay") instanceof ImageView);
        assertTrue(view("btn_createRole") instanceof Button);
        assertTrue(view("btn_logout") instanceof Button);
        // initSDK requests the orientation last passed to setScreenOrientation, and that field
        // starts at 0, which is landscape, so portrait needs portrait set before init or a later
        // request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(logs("eltator").contains("init success"));
        assertSame(activity, TwBaseInfo.gContext);
    }

    @Test
    public void loginShowsAccountAndReportsIt() throws Exception {
        login("alice");
        assertEquals("alice", label().getText().toString());
        // substring(9) drops the nine-character prefix "userid : ", leaving the ID that the login
        // report must carry too.
        String aliceId = lastLog("eltator");
        assertTrue(aliceId.startsWith("userid : "));
        // Written by EltatorLoginTask once the game starts it; login() waits for that task.
        assertTrue(logs("TwSDK").contains("login reported: alice (" + aliceId.substring(9) + ")"));

        // TwAPI numbers names by first sign-in, from 1, so bob gets a new ID and alice her old
        // one: with alice first, alice is 1, bob 2, alice again 1.
        login("bob");
        assertNotEquals(aliceId, lastLog("eltator"));
        login("alice");
        assertEquals(aliceId, lastLog("eltator"));

        // Cancel calls no callback, so the label must keep the last account.
        view("btn_login").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", label().getText().toString());
    }

    @Test
    public void logoutResetsLabel() throws Exception {
        login("carol");
        view("btn_logout").performClick();
        assertEquals("未登录", label().getText().toString());
    }

    @Test
    public void backShowsExitConfirmation() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("模拟游戏退出确认框", shadowOf(dialog).getTitle().toString());
        assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        Button keepPlaying = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("继续游戏", keepPlaying.getText().toString());
        keepPlaying.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Clears the recorded dialogs so the latest one below must come from onBackPressed.
        ShadowDialog.reset();
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void payLogsEachStatus() {
        // The default answer 11 must log pay fail; the extension after the fixed order prefix is
        // not checked.
        view("tv_pay").performClick();
        assertTrue(lastLog("TwSDK").startsWith("pay order: product 1 元宝, price 1, count 1, extension "));
        assertEquals("pay fail", lastLog("eltator"));
        // TwAPI.pay answers synchronously with the stored value, so it is set before each click.
        try {
            TwAPI.getInstance().setPayAnswerForTest(10);
            view("tv_pay").performClick();
            assertEquals("pay success", lastLog("eltator"));
            TwAPI.getInstance().setPayAnswerForTest(33);
            view("tv_pay").performClick();
            assertEquals("pay cancel", lastLog("eltator"));
            // 12 is none of 10, 11 and 33, so nothing may be logged for it.
            TwAPI.getInstance().setPayAnswerForTest(12);
            int before = logs("eltator").size();
            view("tv_pay").performClick();
            assertEquals(before, logs("eltator").size());
        } finally {
            TwAPI.getInstance().setPayAnswerForTest(11);
        }
    }

    @Test
    public void createRoleReportsRoleData() {
        // Seconds, like the report's creation time; the window spans from before the click to
        // after it.
        long before = System.currentTimeMillis() / 1000;
        view("btn_createRole").performClick();
        String report = lastLog("TwSDK");
        String expected = "role data: type 2, server 1, role 123456789 角色名名称, level 1, created ";
        assertTrue(report, report.startsWith(expected));
        long created = Long.parseLong(report.substring(expected.length()));
        assertTrue(created >= before && created <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void h5PayPaysOnlyWholeNumbers() {
        WebInterface twAnd = new WebInterface();
        // By the expected log, the first five arguments are count 2, extension order-7, price 6,
        // product p9 and its name.
        twAnd.pay("2", "order-7", "6", "p9", "钻石", "60钻石", "r1", "5", "角色", "s1", "一服", "vip2");
        assertEquals("pay order: product p9 钻石, price 6, count 2, extension order-7", lastLog("TwSDK"));
        assertEquals("pay fail", lastLog("eltator"));

        int paid = logs("TwSDK").size();
        // 6.00, an empty count and abc are rejected before TwAPI.pay, so no TwSDK line is added
        // and the bridge logs its error under twh5.
        twAnd.pay("2", "order-8", "6.00", "p9", "钻石", "60钻石", "r1", "5", "角色", "s1", "一服", "vip2");
        twAnd.pay("", "order-8", "6", "p9", "钻石", "60钻石", "r1", "5", "角色", "s1", "一服", "vip2");
        twAnd.pay("2", "order-8", "abc", "p9", "钻石", "60钻石", "r1", "5", "角色", "s1", "一服", "vip2");
        assertEquals(paid, logs("TwSDK").size());
        assertEquals("pay params--  price , BuyNum  -- error!!!", lastLog("twh5"));
    }

    @Test
    public void h5SwitchUserLogsOut() throws Exception {
        login("dave");
        new WebInterface().switchUser();
        assertEquals("未登录", label().getText().toString());
    }

    /** Signs an account in through the login button and the SDK's dialog, then lets the login report finish. */
    private void login(String account) throws Exception {
        view("btn_login").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CountDownLatch reported = new CountDownLatch(1);
        // Queues a marker behind any task started with AsyncTask.execute, which uses this serial
        // executor; once the latch opens, EltatorLoginTask has logged its report.
        AsyncTask.SERIAL_EXECUTOR.execute(reported::countDown);
        assertTrue(reported.await(10, TimeUnit.SECONDS));
        // Runs the work posted to the main looper, so the label shows the new account.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(String name) {
        // An unknown name gives id 0, which matches no view, so the lookup returns null.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private TextView label() {
        return (TextView) view("tv_username");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under the tag.
     */
    private static String lastLog(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }
}
