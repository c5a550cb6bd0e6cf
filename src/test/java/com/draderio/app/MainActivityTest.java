package com.draderio.app;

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
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.RoundProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.pageWith;
import static com.draderio.app.AppTestSupport.savePerson;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static View page(MainActivity main, int id) {
        return pageWith((ViewGroup) main.findViewById(R.id.viewPager), id);
    }

    @Test
    public void stepsPageShowsTodaysStepsAgainstTheGoal() {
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
        MainActivity unbound = start(MainActivity.class, null);
        assertFalse(page(unbound, R.id.tv_test_time).findViewById(R.id.btn_start).isEnabled());
        assertFalse(page(unbound, R.id.onTestRl).findViewById(R.id.btn_start).isEnabled());

        DeviceSp.saveDeviceId(app(), "C4:7C:8D:6A:01:02");
        MainActivity bound = start(MainActivity.class, null);
        for (int pageId : new int[]{R.id.tv_test_time, R.id.onTestRl}) {
            Button startButton = (Button) page(bound, pageId).findViewById(R.id.btn_start);
            assertTrue(startButton.isEnabled());
            click(startButton);
            assertEquals(string(R.string.txt_give_up_test), startButton.getText());
            click(startButton);
            assertEquals(string(R.string.txt_start_test), startButton.getText());
        }
        View blood = page(bound, R.id.onTestRl);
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
        assertNull(nextStarted(GoalSettingActivity.class).getExtras());
        click(main, R.id.tvDevice);
        assertEquals("我的设备", nextStarted(SettingMyDevice.class).getStringExtra("titlestr"));
        click(main, R.id.tvVersion);
        nextStarted(VersionActivity.class);
        click(main, R.id.tvAgreement);
        nextStarted(SettingActivity.class);
    }
}
