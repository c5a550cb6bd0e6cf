/*
 * Robolectric tests of the main screen. Each test saves a profile, a step count or a device id
 * before building the screen. It then finds a page by a view id that only that page holds and
 * checks what the page shows or starts. The tests cover the bound-band gate on the tests, the
 * settings entries, state kept across a recreate, and that a restarted or abandoned test stops its
 * timer and releases its wake lock.
 */
package com.draderio.app;

import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draderio.app.activity.BloodDetailActivity;
import com.draderio.app.activity.GoalSettingActivity;
import com.draderio.app.activity.SettingActivity;
import com.draderio.app.activity.SettingMyDevice;
import com.draderio.app.activity.SettingPersonalInformationActivity;
import com.draderio.app.activity.SleepDetailActivity;
import com.draderio.app.activity.StepDetailActivity;
import com.draderio.app.activity.VersionActivity;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.fragment.MainBloodFragment;
import com.draderio.app.fragment.MainHeartRateFragment;
import com.draderio.app.fragment.MainStepFragment;
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.RoundProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.assertCancelled;
import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.field;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.pageWith;
import static com.draderio.app.AppTestSupport.savePerson;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The ids used pick the page: tv_run_num for steps, tv_sleep_noti for sleep, tv_test_time for
     * heart rate and onTestRl for blood pressure.
     */
    private static View page(MainActivity main, int id) {
        return pageWith((ViewGroup) main.findViewById(R.id.viewPager), id);
    }

    @Test
    public void stepsPageShowsTodaysStepsAgainstTheGoal() {
        // The goal "8000" becomes the ring maximum and 5000 saved steps become its progress. The
        // expected texts are computed with StepUtils at height 170, so the test follows that
        // formula rather than fixed numbers.
        savePerson(1, 170, 65, "1990-05-06", "8000");
        DeviceSp.saveStepNum(app(), 5000);
        View steps = page(start(MainActivity.class, null), R.id.tv_run_num);
        RoundProgressBar ring = (RoundProgressBar) steps.findViewById(R.id.rpb_main);
        assertEquals(8000, ring.getMax());
        assertEquals(5000, ring.getProgress());
        assertEquals(String.valueOf(StepUtils.getDistance(170, 5000)), ((TextView) steps.findViewById(R.id.tv_run_num)).getText());
        assertEquals(String.valueOf(StepUtils.distanceConsumeTime(170, 5000)), ((TextView) steps.findViewById(R.id.tv_time_num)).getText());
        assertEquals(String.valueOf(StepUtils.stepToCalories(170, 5000)), ((TextView) steps.findViewById(R.id.tv_calorie_num)).getText());
        click(ring);
        nextStarted(StepDetailActivity.class);
    }

    @Test
    public void sleepRingOpensTheSleepDetail() {
        click(page(start(MainActivity.class, null), R.id.tv_sleep_noti).findViewById(R.id.rpb_main));
        nextStarted(SleepDetailActivity.class);
    }

    @Test
    public void testsStartOnlyWithABoundBandAndGiveUpResets() {
        // With no device saved, both test buttons start disabled.
        MainActivity unbound = start(MainActivity.class, null);
        assertFalse(page(unbound, R.id.tv_test_time).findViewById(R.id.btn_start).isEnabled());
        assertFalse(page(unbound, R.id.onTestRl).findViewById(R.id.btn_start).isEnabled());

        // Only screens built after saving the id see the band as bound, so a second MainActivity
        // is started.
        DeviceSp.saveDeviceId(app(), "C4:7C:8D:6A:01:02");
        MainActivity bound = start(MainActivity.class, null);
        for (int pageId : new int[]{R.id.tv_test_time, R.id.onTestRl}) {
            Button startButton = (Button) page(bound, pageId).findViewById(R.id.btn_start);
            assertTrue(startButton.isEnabled());
            // The first click starts a test and shows the give-up text; the second gives up and
            // shows the start text again.
            click(startButton);
            assertEquals(string(R.string.txt_give_up_test), startButton.getText());
            click(startButton);
            assertEquals(string(R.string.txt_start_test), startButton.getText());
        }
        View blood = page(bound, R.id.onTestRl);
        // Tapping the blood ring while no test runs both starts a test and opens the detail
        // screen. The final click gives the test up.
        click(blood.findViewById(R.id.rpb_main));
        assertEquals(View.VISIBLE, blood.findViewById(R.id.onTestRl).getVisibility());
        assertEquals(string(R.string.txt_give_up_test), ((Button) blood.findViewById(R.id.btn_start)).getText());
        nextStarted(BloodDetailActivity.class);
        click(blood.findViewById(R.id.btn_start));
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tvPersonal);
        nextStarted(SettingPersonalInformationActivity.class);
        click(main, R.id.tvGoal);
        // The goal entry must pass no extras.
        assertNull(nextStarted(GoalSettingActivity.class).getExtras());
        click(main, R.id.tvDevice);
        assertEquals("我的设备", nextStarted(SettingMyDevice.class).getStringExtra("titlestr"));
        click(main, R.id.tvVersion);
        nextStarted(VersionActivity.class);
        click(main, R.id.tvAgreement);
        nextStarted(SettingActivity.class);
    }

    @Test
    public void stepsPageShowsTheSurfaceValuesItHoldsAfterARecreate() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Sets steps 5000, temperature 31 and humidity 45 on the fragment the static field holds.
        // After the recreate, the rebuilt page must still show 31 and 45.
        MainStepFragment.fragment.refreshUI(5000, 31, 45);
        main.recreate();
        View steps = page(main.get(), R.id.tv_run_num);
        assertEquals(string(R.string.txt_surface_temperature) + "31" + string(R.string.temperature),
                ((TextView) steps.findViewById(R.id.tv_surface_temperature)).getText().toString());
        assertEquals(string(R.string.txt_surface_humidity) + "45",
                ((TextView) steps.findViewById(R.id.tv_surface_humidity)).getText().toString());
    }

    @Test
    public void aRestartedOrLeftTestStopsItsTimerAndWakeLock() throws Exception {
        DeviceSp.saveDeviceId(app(), "C4:7C:8D:6A:01:02");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View blood = page(main.get(), R.id.onTestRl);
        click(blood.findViewById(R.id.btn_start));
        // The timer is private, so field reads it; the latest wake lock at this point belongs to
        // the first test.
        Object first = field(MainBloodFragment.fragment, "timer");
        PowerManager.WakeLock firstLock = ShadowPowerManager.getLatestWakeLock();
        // A ring tap during a running test restarts it: the old timer is cancelled, the old lock
        // released, and a new lock is held.
        click(blood.findViewById(R.id.rpb_main));
        assertCancelled(first);
        assertFalse(firstLock.isHeld());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        Object bloodTimer = field(MainBloodFragment.fragment, "timer");
        // Starts a heart-rate test as well, so destroying the screen must stop both timers.
        click(page(main.get(), R.id.tv_test_time).findViewById(R.id.btn_start));
        Object heartTimer = field(MainHeartRateFragment.fragment, "timer");
        main.pause().stop().destroy();
        assertCancelled(bloodTimer);
        assertCancelled(heartTimer);
    }

    @Test
    public void aSecondHeartRateTestAlsoRunsToItsEnd() throws Exception {
        DeviceSp.saveDeviceId(app(), "C4:7C:8D:6A:01:02");
        Button startButton = (Button) page(start(MainActivity.class, null), R.id.tv_test_time).findViewById(R.id.btn_start);
        // Sets the test length to 1 on the static fragment instance, so each run finishes quickly.
        java.lang.reflect.Field length = MainHeartRateFragment.class.getDeclaredField("heartRateTime");
        length.setAccessible(true);
        length.setInt(MainHeartRateFragment.fragment, 1);
        for (int test = 0; test < 2; test++) {
            click(startButton);
            // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so that work
            // posted from the timer thread updates the button.
            for (int waited = 0; waited < 100 && !string(R.string.txt_restart_test).equals(startButton.getText()); waited++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Runs the test twice, checking that a finished test can start again and reach the
            // restart text.
            assertEquals(string(R.string.txt_restart_test), startButton.getText());
        }
    }
}
