/*
 * Robolectric tests for the sign-up chain and the goal screen. The first test plays a new user: it
 * picks the sex, turns the height, weight and date wheels, and sets a goal. Each next screen is
 * taken with follow from the screen that started it. After completing, the stored PersonSp record
 * must hold every value entered. The other tests check the figures derived from the goal slider,
 * the goal screen's edit mode after a person is stored, that NumberView shows only its newest
 * number, and the size of the unit text on a dense screen.
 */
package com.draderio.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draderio.app.activity.DateActivity;
import com.draderio.app.activity.GoalSettingActivity;
import com.draderio.app.activity.HeightActivity;
import com.draderio.app.activity.SexSelectActivity;
import com.draderio.app.activity.WeightActivity;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.PersonSp;
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.NumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.digits;
import static com.draderio.app.AppTestSupport.follow;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.savePerson;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.toast;
import static com.draderio.app.AppTestSupport.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupFlowTest {

    @Test
    public void aNewUserGoesThroughTheSetupToTheMainScreen() {
        Bundle login = new Bundle();
        login.putString("from", "login");
        // Choosing the female row leads to a stored sex of 2.
        click(start(SexSelectActivity.class, login), R.id.llFeman);

        HeightActivity height = follow(HeightActivity.class);
        // These turns lead to a stored height of 165.
        turn(height.findViewById(R.id.lpvTen), 1);
        turn(height.findViewById(R.id.lpvPiece), 5);
        click(height, R.id.btnSave);

        WeightActivity weight = follow(WeightActivity.class);
        // This turn leads to a stored weight of 58.
        turn(weight.findViewById(R.id.lpvPiece), 8);
        click(weight, R.id.btnSave);

        DateActivity date = follow(DateActivity.class);
        // These turns lead to a stored birth date of 1988-05-01.
        turn(date.findViewById(R.id.lpvYear), 8);
        turn(date.findViewById(R.id.lpvMonth), 4);
        click(date, R.id.btnSave);

        GoalSettingActivity goal = follow(GoalSettingActivity.class);
        ((SeekBar) goal.findViewById(R.id.sbarNum)).setProgress(5);
        // Answering yes is stored both as the medication flag and as a blood history of 1.
        click(goal, R.id.rbtnYes);
        click(goal, R.id.btnComplete);
        // Completing the sign-up shows the sync toast, starts the main screen and finishes the
        // goal screen.
        assertEquals("数据同步成功", toast());
        nextStarted(MainActivity.class);
        assertTrue(goal.isFinishing());

        assertTrue(PersonSp.hasPersonInfo(app()));
        PersonInfo stored = PersonSp.getPersonInfo(app());
        assertEquals(2, stored.getSex());
        assertEquals(165f, stored.getHeight(), 0);
        assertEquals(58f, stored.getWeight(), 0);
        assertEquals("1988-05-01", stored.getBirthDate());
        assertEquals("6000", stored.getMovingTarget());
        assertTrue(stored.isHasBpMedication());
        assertEquals(1, PersonSp.getBloodHistory(app()));
    }

    @Test
    public void goalFiguresFollowThePositionAndTheHeight() {
        Bundle extras = new Bundle();
        extras.putString("height", "180");
        GoalSettingActivity goal = start(GoalSettingActivity.class, extras);
        SeekBar bar = (SeekBar) goal.findViewById(R.id.sbarNum);
        for (int position : new int[]{2, 8}) {
            bar.setProgress(position);
            // For example, position 2 gives 3000 steps and position 8 gives 9000.
            int steps = position * 1000 + 1000;
            assertEquals(String.valueOf(steps), digits((ViewGroup) goal.findViewById(R.id.numberView)));
            // Calories are shown without their fraction, cast to int, while the time is shown
            // exactly as StepUtils returns it.
            assertEquals(String.valueOf((int) StepUtils.stepToCalories(180, steps)), digits((ViewGroup) goal.findViewById(R.id.nvCalories)));
            assertEquals(String.valueOf(StepUtils.distanceConsumeTime(180, steps)), digits((ViewGroup) goal.findViewById(R.id.nvTime)));
        }
        // The thumb's drawable is checked after the last position set, 8.
        assertEquals(R.drawable.ic_very_good, shadowOf(bar.getThumb()).getCreatedFromResId());
    }

    @Test
    public void editModeStartsFromTheStoredGoalAndJustCloses() {
        // With nothing stored, the slider starts at 0, so the goal saved is "1000", and completing
        // starts the main screen.
        click(start(GoalSettingActivity.class, null), R.id.btnComplete);
        assertEquals("数据同步成功", toast());
        assertEquals("1000", PersonSp.getMovingTarget(app()));
        nextStarted(MainActivity.class);

        savePerson(1, 175, 70, "1990-05-06", "8000");
        start(MainActivity.class, null);
        GoalSettingActivity goal = start(GoalSettingActivity.class, null);
        SeekBar bar = (SeekBar) goal.findViewById(R.id.sbarNum);
        // The stored goal of 8000 is mapped back to the position (8000 - 1000) / 1000 = 7.
        assertEquals(7, bar.getProgress());
        bar.setProgress(3);
        click(goal, R.id.btnComplete);
        // In edit mode, completing only closes the screen: it starts nothing and changes the goal
        // alone, so the stored height stays 175.
        assertTrue(goal.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("4000", PersonSp.getMovingTarget(app()));
        assertEquals(175f, PersonSp.getHeight(app()), 0);
    }

    @Test
    public void numberViewsShowJustTheNewestNumber() {
        GoalSettingActivity goal = start(GoalSettingActivity.class, null);
        NumberView calories = (NumberView) goal.findViewById(R.id.nvCalories);
        // Setting a nine-digit value before a two-digit one must leave no digits from the longer
        // number behind. The same holds for setProgressValue below.
        calories.setValue(123456789L);
        calories.setValue(42L);
        assertEquals("42", digits(calories));
        NumberView steps = (NumberView) goal.findViewById(R.id.numberView);
        steps.setProgressValue(987654321L);
        steps.setProgressValue(5000L);
        assertEquals("5000", digits(steps));
        // A NumberView created in code, not from the layout, shows its value in the same way.
        NumberView made = new NumberView(goal);
        made.setValue(7L);
        assertEquals("7", digits(made));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void unitTextTakesTheLayoutsSizeOnADenseScreen() {
        ViewGroup steps = (ViewGroup) start(GoalSettingActivity.class, null).findViewById(R.id.numberView);
        // xhdpi has a density of 2, so the layout's size of 16 becomes 32 pixels. Child 9 of the
        // step view is the unit text.
        assertEquals(16 * 2f, ((TextView) steps.getChildAt(9)).getTextSize(), 0.01f);
    }
}
