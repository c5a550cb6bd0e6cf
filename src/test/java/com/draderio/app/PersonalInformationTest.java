/*
 * Robolectric tests for the screen that edits the stored personal data. Each test first seeds or
 * clears storage with savePerson, and the screen takes its starting values from that storage. The
 * first test changes height and sex through their picker screens, feeding each picker's result
 * back. It then saves, leaves with the back key, and reads the stored record to check that the
 * picked values replaced the old ones and the rest stayed. The second test checks the order in
 * which save refuses incomplete data.
 */
package com.draderio.app;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.draderio.app.activity.HeightActivity;
import com.draderio.app.activity.SettingPersonalInformationActivity;
import com.draderio.app.activity.SexSelectActivity;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.PersonSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.savePerson;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.string;
import static com.draderio.app.AppTestSupport.text;
import static com.draderio.app.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    /** Opens a picker from its row and hands back the result the picker gives. */
    private static void pick(SettingPersonalInformationActivity screen, int row, Class<?> picker, Intent result) {
        // The click must start the picker for a result. The next assertion compares the started
        // component with the expected picker class, so a row wired to the wrong screen fails here.
        click(screen, row);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // Hands the given intent to the screen's result handling with RESULT_OK, as if the picker
        // had finished. The intent is matched to the request that was started, so the screen
        // receives it under its own request code.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void saveStoresThePickedValuesAndKeepsTheRest() {
        // Seeds sex 1, height 175, weight 70, a birth date and a goal of "8000". Only height and
        // sex are changed below, so the weight, date and goal asserted at the end show what save
        // keeps.
        savePerson(1, 175, 70, "1990-05-06", "8000");
        SettingPersonalInformationActivity screen = start(SettingPersonalInformationActivity.class, null);
        assertEquals("175cm", text(screen, R.id.tv_hight));
        // The height picker returns its value as a String extra named "height", while the sex
        // picker returns an int extra named "sex".
        pick(screen, R.id.lay_personalhight, HeightActivity.class, new Intent().putExtra("height", "168"));
        pick(screen, R.id.lay_personalsex, SexSelectActivity.class, new Intent().putExtra("sex", 2));
        // Sex 2 is shown as the text for female.
        assertEquals("女", text(screen, R.id.tv_sex));
        click(screen, R.id.btn_personal_save);
        assertEquals("数据同步成功", toast());
        // Both the down and the up event of the back key are sent, and the screen must be
        // finishing after the pair.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        PersonInfo stored = PersonSp.getPersonInfo(app());
        // The String "168" from the picker is stored as the float 168.
        assertEquals(168f, stored.getHeight(), 0);
        assertEquals(2, stored.getSex());
        assertEquals(70f, stored.getWeight(), 0);
        assertEquals("1990-05-06", stored.getBirthDate());
        assertEquals("8000", stored.getMovingTarget());
    }

    @Test
    public void saveChecksSexThenHeightThenWeight() {
        // With nothing stored, save complains about sex first and writes nothing, so getPersonInfo
        // still returns null.
        click(start(SettingPersonalInformationActivity.class, null), R.id.btn_personal_save);
        assertEquals(string(R.string.txt_setting_sex_tips), toast());
        assertNull(PersonSp.getPersonInfo(app()));

        // Sex is set but height is 0, so zero counts as missing and the height tip comes next. The
        // later case with height 170 and weight 0 shows that weight is checked last.
        savePerson(1, 0, 0, "1990-05-06", "8000");
        click(start(SettingPersonalInformationActivity.class, null), R.id.btn_personal_save);
        assertEquals(string(R.string.txt_settting_height_tips), toast());
        savePerson(1, 170, 0, "1990-05-06", "8000");
        click(start(SettingPersonalInformationActivity.class, null), R.id.btn_personal_save);
        assertEquals(string(R.string.txt_setting_weight_tips), toast());
    }
}
