/*
 * Robolectric tests for the device scan, the step, sleep, heart-rate and blood detail screens, and
 * the device, version, settings, web and login screens. The expected date labels are built from
 * the current Calendar with day, week and daysFromToday, so the checks hold on whatever day they
 * run. fling sends a horizontal swipe through an activity's dispatchTouchEvent to test paging by
 * gesture.
 */
package com.draderio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.draderio.app.activity.BloodDetailActivity;
import com.draderio.app.activity.DeviceScanActivity;
import com.draderio.app.activity.HeartRateDetailActivity;
import com.draderio.app.activity.LoginActivity;
import com.draderio.app.activity.SettingActivity;
import com.draderio.app.activity.SettingMyDevice;
import com.draderio.app.activity.SleepDetailActivity;
import com.draderio.app.activity.StepDetailActivity;
import com.draderio.app.activity.VersionActivity;
import com.draderio.app.activity.WebActivity;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.assertCancelled;
import static com.draderio.app.AppTestSupport.field;
import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.idle;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.savePerson;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.string;
import static com.draderio.app.AppTestSupport.text;
import static com.draderio.app.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds the label a detail screen shows for one day. One is added because Calendar.MONTH
     * counts from 0, so January, stored as 0, prints as 1月.
     */
    private static String day(Calendar c) {
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /** The Sunday-to-Saturday label of the week holding c. */
    private static String week(Calendar c) {
        Calendar sunday = (Calendar) c.clone();
        // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7, so the difference moves back to
        // that week's Sunday. For example, a Wednesday (4) gets -3 added, and a Sunday gets 0.
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        Calendar saturday = (Calendar) sunday.clone();
        // Saturday is six days after that Sunday, so a week label always spans seven days.
        saturday.add(Calendar.DAY_OF_MONTH, 6);
        return day(sunday) + "~" + day(saturday);
    }

    /**
     * Returns a fresh Calendar for now, shifted by the given number of days. Negative counts go
     * into the past.
     */
    private static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /**
     * Down, move and up at y=450, 20 ms apart, passing through the midpoint. With fromX greater
     * than toX, as in 300 to 20, this is a right-to-left swipe.
     */
    private static void fling(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 450, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 450, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 450, 0));
    }

    @Test
    public void scanAsksForBluetoothThenListsDevicesAndSkips() throws Exception {
        // With Bluetooth off, the scan button asks the system to enable it, using request code 1,
        // instead of scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DeviceScanActivity scan = start(DeviceScanActivity.class, null);
        click(scan, R.id.btnScan);
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(1, request.requestCode);

        // Once Bluetooth is on, a scan shows the searching tip and hides the device list until the
        // scan phase is over.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(scan, R.id.btnScan);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tvScanBluetoothTips).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.lvDev).getVisibility());
        // After idle(8), the Bluetooth area is hidden, and the list plus the entry for devices
        // that were not found are shown.
        idle(8);
        assertEquals(View.GONE, scan.findViewById(R.id.flBluetooth).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.lvDev).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.noFindBluethoold).getVisibility());
        click(scan, R.id.noFindBluethoold);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertTrue(help.findViewById(R.id.titile_str).isShown());
        // Two separate CustomDialog objects each show a dialog of their own. A second call on
        // another instance does not reuse the first dialog.
        CustomDialog first = new CustomDialog(scan);
        CustomDialog second = new CustomDialog(scan);
        first.showNoFindBluethoold();
        AlertDialog shownFirst = ShadowAlertDialog.getLatestAlertDialog();
        second.showNoFindBluethoold();
        assertNotSame(shownFirst, ShadowAlertDialog.getLatestAlertDialog());

        // A second scan goes through the same phases again: the tip is shown, then the list
        // returns.
        click(scan, R.id.btnScan);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tvScanBluetoothTips).getVisibility());
        idle(8);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.lvDev).getVisibility());

        // The right button skips scanning: it starts MainActivity and finishes the scan screen.
        click(scan, R.id.btnRight);
        nextStarted(MainActivity.class);
        assertTrue(scan.isFinishing());

        // A separate instance is built through an ActivityController so that its lifecycle can be
        // driven to destroy after it finishes.
        ActivityController<DeviceScanActivity> left = Robolectric.buildActivity(DeviceScanActivity.class).setup();
        DeviceScanActivity back = left.get();
        // Reads the private field "timer" of the loading view before leaving, so the test can
        // later check that this same object was cancelled.
        Object loading = field(back.findViewById(R.id.ivLoading), "timer");
        // The left button finishes the screen with RESULT_OK.
        click(back, R.id.flLeft);
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
        left.pause().stop().destroy();
        // Taking the activity through pause, stop and destroy must cancel the loading view's
        // timer.
        assertCancelled(loading);
    }

    @Test
    public void stepDetailShowsTodayAndPagesByDayAndWeek() {
        savePerson(1, 170, 65, "1990-05-06", "8000");
        // Only today's step count is saved as 6000, so earlier days show 0 steps.
        DeviceSp.saveStepNum(app(), 6000);
        StepDetailActivity detail = start(StepDetailActivity.class, null);
        assertEquals(day(daysFromToday(0)), text(detail, R.id.tv_date));
        assertEquals("6000", text(detail, R.id.tv_left_top_num));
        // The distance, time and calories are compared with StepUtils results for a height of 170
        // and 6000 steps, so the test follows those formulas rather than fixed numbers.
        assertEquals(String.valueOf(StepUtils.getDistance(170, 6000)), text(detail, R.id.tv_right_top_num));
        assertEquals(String.valueOf(StepUtils.distanceConsumeTime(170, 6000)), text(detail, R.id.tv_left_bottom_num));
        assertEquals(String.valueOf(StepUtils.stepToCalories(170, 6000)), text(detail, R.id.tv_right_bottom_num));

        // Clicking left as many times as today's day of the month crosses into the previous month.
        // On the 5th, for example, five clicks land on the last day of the month before.
        int back = daysFromToday(0).get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < back; i++) {
            click(detail, R.id.imgBtn_left);
        }
        assertEquals(day(daysFromToday(-back)), text(detail, R.id.tv_date));
        assertEquals("0", text(detail, R.id.tv_left_top_num));
        // A right-to-left swipe pages one day forward.
        fling(detail, 300, 20);
        assertEquals(day(daysFromToday(1 - back)), text(detail, R.id.tv_date));

        // Week mode shows the week holding today, not the week of the day that was paged to.
        click(detail, R.id.btn_week);
        assertEquals(week(daysFromToday(0)), text(detail, R.id.tv_date));
        assertEquals(string(R.string.step_week_ave_step), text(detail, R.id.tv_left_top));
        click(detail, R.id.imgBtn_left);
        assertEquals(week(daysFromToday(-7)), text(detail, R.id.tv_date));
        click(detail, R.id.imgBtn_right);
        // Two clicks to the right after one to the left end one week after today, so future weeks
        // can be reached.
        click(detail, R.id.imgBtn_right);
        assertEquals(week(daysFromToday(7)), text(detail, R.id.tv_date));
    }

    @Test
    public void sleepDetailSwitchesBetweenDayAndWeek() {
        SleepDetailActivity detail = start(SleepDetailActivity.class, null);
        assertEquals(string(R.string.sleep_day_left_top), text(detail, R.id.tv_left_top));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_week_notifi).getVisibility());
        // Day mode starts on today, and left moves to yesterday.
        click(detail, R.id.imgBtn_left);
        assertEquals(day(daysFromToday(-1)), text(detail, R.id.tv_date));
        click(detail, R.id.btn_week);
        assertEquals(string(R.string.sleep_week_left_top), text(detail, R.id.tv_left_top));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_week_notifi).getVisibility());
        assertEquals(week(daysFromToday(0)), text(detail, R.id.tv_date));
        click(detail, R.id.imgBtn_right);
        assertEquals(week(daysFromToday(7)), text(detail, R.id.tv_date));
        // Going back to day mode shows yesterday again, so the day position is kept while the week
        // is paged.
        click(detail, R.id.btn_day);
        assertEquals(day(daysFromToday(-1)), text(detail, R.id.tv_date));
    }

    @Test
    public void heartRateDetailPagesDaysAndWeeks() {
        HeartRateDetailActivity detail = start(HeartRateDetailActivity.class, null);
        assertEquals(day(daysFromToday(0)), text(detail, R.id.tv_date));
        // Day mode starts selected on today.
        assertTrue(detail.findViewById(R.id.btn_day).isSelected());
        // Right moves to tomorrow, so future days can be reached here.
        click(detail, R.id.imgBtn_right);
        assertEquals(day(daysFromToday(1)), text(detail, R.id.tv_date));
        click(detail, R.id.btn_week);
        assertTrue(detail.findViewById(R.id.btn_week).isSelected());
        click(detail, R.id.imgBtn_left);
        assertEquals(week(daysFromToday(-7)), text(detail, R.id.tv_date));
    }

    @Test
    public void bloodDetailClosesOrConnects() {
        BloodDetailActivity detail = start(BloodDetailActivity.class, null);
        click(detail, R.id.btnRight);
        nextStarted(DeviceScanActivity.class);
        // Opening the scan from this screen leaves the detail screen open, while the back button
        // finishes it.
        assertFalse(detail.isFinishing());
        click(detail, R.id.btn_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myDeviceUnbindOpensTheScan() {
        Bundle extras = new Bundle();
        extras.putString("titlestr", "我的设备");
        // The title comes from the "titlestr" extra.
        SettingMyDevice device = start(SettingMyDevice.class, extras);
        assertEquals("我的设备", text(device, R.id.tvTitle));
        assertEquals("设备解绑", text(device, R.id.btn_unbind));
        click(device, R.id.btn_unbind);
        // Unbinding opens the scan screen with the flag isFromMainPerson set to true.
        assertTrue(nextStarted(DeviceScanActivity.class).getBooleanExtra("isFromMainPerson", false));
    }

    @Test
    public void versionScreenHasNothingToUpdate() {
        VersionActivity version = start(VersionActivity.class, null);
        // With no version data, each line ends in "无" (none) and the update button is disabled.
        assertEquals(string(R.string.txt_current_version) + " 无", text(version, R.id.tvCurrentVersion));
        assertEquals("发现新版本:无", text(version, R.id.tvHardwareVersion));
        assertEquals("更新内容:无", text(version, R.id.tvFirmwareVersion));
        assertFalse(version.findViewById(R.id.btnUpdate).isEnabled());
    }

    @Test
    public void agreementsScreenOpensEachPage() {
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.layout_us);
        // The about row only shows a toast and starts nothing.
        assertEquals("当前已经是最新版本了", toast());
        click(setting, R.id.layout_agreement);
        Intent agreement = nextStarted(WebActivity.class);
        assertEquals("用户服务协议", agreement.getStringExtra(WebActivity.TITLE));
        // The agreement row opens the web screen with its title and an address ending in
        // /fwxy.html, passed as extras under WebActivity.TITLE and WebActivity.URL.
        assertTrue(agreement.getStringExtra(WebActivity.URL).endsWith("/fwxy.html"));
        click(setting, R.id.layout_policy);
        assertEquals("隐私政策", nextStarted(WebActivity.class).getStringExtra(WebActivity.TITLE));
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsAddress() {
        Bundle extras = new Bundle();
        extras.putString(WebActivity.URL, "file:///android_asset/agreement.html");
        extras.putString(WebActivity.TITLE, "用户服务协议");
        WebActivity web = start(WebActivity.class, extras);
        assertEquals("用户服务协议", text(web, R.id.tvTitle));
        // The web view loads exactly the address given in the URL extra.
        assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void loginNeedsPhoneAndPassword() {
        LoginActivity login = start(LoginActivity.class, null);
        // With both fields empty, the phone is reported missing first.
        click(login, R.id.btn_login);
        assertEquals(string(R.string.toast_user_no_null), toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_psw)).setText("  ");
        // A password made only of spaces counts as empty.
        click(login, R.id.btn_login);
        assertEquals(string(R.string.toast_psw_no_null), toast());
    }
}
