/*
 * Robolectric tests for the wheel pickers for height, weight and birth date. A setup bundle with
 * "from" set to "login" runs a picker as a step of the sign-up chain. In that chain each save
 * starts the next screen (height, then weight, then date, then goal) and carries sex, height and
 * weight along as extras. An edit bundle holding a single MODE_REQUSET_* key opens a picker at a
 * preset value; those tests check the range limits or the result set on the picker. turn moves a
 * wheel by a signed number of items before save is clicked.
 */
package com.draderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.draderio.app.activity.DateActivity;
import com.draderio.app.activity.GoalSettingActivity;
import com.draderio.app.activity.HeightActivity;
import com.draderio.app.activity.WeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.string;
import static com.draderio.app.AppTestSupport.toast;
import static com.draderio.app.AppTestSupport.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Extras for the sign-up chain: sex 2, height "165" and weight "58" are the values a picker
     * must pass on unchanged to the next step.
     */
    private static Bundle setup() {
        Bundle extras = new Bundle();
        extras.putString("from", "login");
        extras.putInt("sex", 2);
        extras.putString("height", "165");
        extras.putString("weight", "58");
        return extras;
    }

    /**
     * One-key extras for opening a picker in edit mode with a preset value.
     */
    private static Bundle edit(String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return extras;
    }

    @Test
    public void heightWheelsGiveTheHeightThatSaveHandsOn() {
        HeightActivity height = start(HeightActivity.class, setup());
        turn(height.findViewById(R.id.lpvHundred), 1);
        turn(height.findViewById(R.id.lpvTen), 2);
        turn(height.findViewById(R.id.lpvPiece), 4);
        click(height, R.id.btnSave);
        Intent weight = nextStarted(WeightActivity.class);
        // The height read from the three wheels reaches the weight screen as the String "274", and
        // the sex extra goes along unchanged as the int 2.
        assertEquals("274", weight.getStringExtra("height"));
        assertEquals(2, weight.getIntExtra("sex", 0));
        // After starting the next step, the height picker finishes itself.
        assertTrue(height.isFinishing());
    }

    @Test
    public void aFlingGoesOnAndStopsAtTheLastItem() throws Exception {
        WeightActivity weight = start(WeightActivity.class, setup());
        View wheel = weight.findViewById(R.id.lpvHundred);
        long t = SystemClock.uptimeMillis();
        // Five events 10 ms apart: down at y=150, three moves and an up at y=110. That is a quick
        // upward drag, so the wheel keeps moving after the finger lifts.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 50, 150 - 10 * i, 0));
        }
        // Forty rounds of a real 50 ms sleep, each followed by running the queued main-thread
        // work. This gives the fling about two seconds to scroll and settle before save is
        // clicked.
        for (int waited = 0; waited < 40; waited++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(weight, R.id.btnSave);
        // Per the test's name, the hundreds wheel ends on its last item, so the weight sent on to
        // the date screen is "250".
        assertEquals("250", nextStarted(DateActivity.class).getStringExtra("weight"));
    }

    @Test
    public void heightOutsideFiftyToThreeHundredIsRefused() {
        HeightActivity low = start(HeightActivity.class, setup());
        // Turning the hundreds and tens wheels down one item each from the starting position gives
        // a value under the lower limit. Save then shows the minimum toast and keeps the picker
        // open.
        turn(low.findViewById(R.id.lpvHundred), -1);
        turn(low.findViewById(R.id.lpvTen), -1);
        click(low, R.id.btnSave);
        assertEquals(string(R.string.toast_min_height), toast());
        assertFalse(low.isFinishing());

        // A preset of 350 is above the upper limit, so save refuses it without any wheel being
        // turned.
        HeightActivity high = start(HeightActivity.class, edit("MODE_REQUSET_HEIGHT", "350"));
        click(high, R.id.btnSave);
        assertEquals(string(R.string.toast_max_height), toast());
        assertFalse(high.isFinishing());
    }

    @Test
    public void weightOutsideFiveToFiveHundredIsRefused() {
        // Presets of 3 and 650 fall on either side of the 5 to 500 range. Each gets its own toast,
        // and neither picker finishes.
        WeightActivity low = start(WeightActivity.class, edit("MODE_REQUSET_WEIGHT", "3"));
        click(low, R.id.btnSave);
        assertEquals(string(R.string.toast_min_weight), toast());
        WeightActivity high = start(WeightActivity.class, edit("MODE_REQUSET_WEIGHT", "650"));
        click(high, R.id.btnSave);
        assertEquals(string(R.string.toast_max_weight), toast());
        assertFalse(low.isFinishing() || high.isFinishing());
    }

    @Test
    public void birthDateMustBeBeforeToday() {
        // The date for today is built in the same yyyy-MM-dd form as the preset. Save refuses it
        // with the date error, and no result intent is set.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DateActivity date = start(DateActivity.class, edit("MODE_REQUSET_DATE", today));
        click(date, R.id.btnSave);
        assertEquals(string(R.string.txt_date_error), toast());
        assertNull(shadowOf(date).getResultIntent());

        Bundle extras = setup();
        extras.putString("weight", "58");
        DateActivity setup = start(DateActivity.class, extras);
        // In the sign-up chain, the day wheel moves two items up and the year wheel one item down.
        // Save then sends the date "1979-01-03" to the goal screen, together with the height,
        // weight and sex received.
        turn(setup.findViewById(R.id.lpvDay), 2);
        turn(setup.findViewById(R.id.lpvYear), -1);
        click(setup, R.id.btnSave);
        Intent goal = nextStarted(GoalSettingActivity.class);
        assertEquals("1979-01-03", goal.getStringExtra("date"));
        assertEquals("165", goal.getStringExtra("height"));
        assertEquals("58", goal.getStringExtra("weight"));
        assertEquals(2, goal.getIntExtra("sex", 0));
    }

    @Test
    public void aShorterMonthTakesTheDayToItsLast() {
        // Going from January 31 to February of 1990, which is not a leap year, pulls the day back
        // to 28. The result is returned through the picker's result intent under "date".
        DateActivity date = start(DateActivity.class, edit("MODE_REQUSET_DATE", "1990-01-31"));
        turn(date.findViewById(R.id.lpvMonth), 1);
        click(date, R.id.btnSave);
        assertEquals("1990-02-28", shadowOf(date).getResultIntent().getStringExtra("date"));
    }
}
