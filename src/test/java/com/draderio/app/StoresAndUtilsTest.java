/*
 * Robolectric tests covering the app's SharedPreferences-backed stores for person, device and
 * configuration data, the version-comparison helper, the number-to-bitmap renderer and the bar
 * chart drawn with no data. Every test works on the shared application from AppTestSupport, and
 * the store tests save a value and then read it back. The steps-page test saves a device record
 * before starting MainActivity, so the stored hardware version is already there when the activity
 * builds its pages.
 */
package com.draderio.app;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.draderio.app.bean.DeviceInfo;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.ConfigurationSp;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.db.PersonSp;
import com.draderio.app.utils.AndroidUtils;
import com.draderio.app.utils.NumToBitmapUtils;
import com.draderio.app.view.ColumnarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.pageWith;
import static com.draderio.app.AppTestSupport.person;
import static com.draderio.app.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The Robolectric runner supplies the Android framework classes on the JVM, so preferences, views
 * and bitmaps work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresAndUtilsTest {

    @Test
    public void personInfoRoundTripsAndCountsAsCompleteOnlyWhole() {
        PersonInfo info = person(2, 165.5f, 58, "1990-05-06", "6000");
        info.setHasBpMedication(true);
        assertTrue(PersonSp.savePersonInfo(app(), info));
        PersonInfo back = PersonSp.getPersonInfo(app());
        assertEquals(2, back.getSex());
        assertEquals(165.5f, back.getHeight(), 0);
        assertEquals(58f, back.getWeight(), 0);
        assertEquals("1990-05-06", back.getBirthDate());
        assertEquals("6000", back.getMovingTarget());
        assertTrue(back.isHasBpMedication());
        assertTrue(PersonSp.hasPersonInfo(app()));
        // Reads the raw serialized value from the "personInfo" preferences file and checks that no
        // captured log message contains it.
        String stored = app().getSharedPreferences("personInfo", 0).getString("serialize_personInfo", "");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(stored));
        }

        // Each entry leaves exactly one field empty: sex 0, height 0, weight 0, an empty birth
        // date or a null moving target.
        PersonInfo[] missingOne = {person(0, 165, 58, "1990-05-06", "6000"), person(2, 0, 58, "1990-05-06", "6000"),
                person(2, 165, 0, "1990-05-06", "6000"), person(2, 165, 58, "", "6000"), person(2, 165, 58, "1990-05-06", null)};
        for (PersonInfo incomplete : missingOne) {
            // Each save replaces the record stored before it, so hasPersonInfo then judges only
            // this partial record; the save's return value is not checked here.
            PersonSp.savePersonInfo(app(), incomplete);
            assertFalse(PersonSp.hasPersonInfo(app()));
        }
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts are compared as numbers, so 10 beats 9 and the result is 1, even though "10" sorts
        // before "9" as text.
        assertEquals(1, AndroidUtils.contrastVersions("1.10", "1.9"));
        // A missing trailing part counts as equal to 0, so "1.2" and "1.2.0" compare as 0.
        assertEquals(0, AndroidUtils.contrastVersions("1.2", "1.2.0"));
        assertEquals(-1, AndroidUtils.contrastVersions("1.1.0", "1.1.3"));
        try {
            // "V1" cannot be parsed as a number, so the comparison must throw
            // NumberFormatException rather than return a result.
            AndroidUtils.contrastVersions("1.1.0", "V1.2");
            fail("a part that is not a number must throw");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void stepsPageShowsSurfaceRowsOnlyForNewerBands() throws Exception {
        // Version 1.0.5 must hide the surface rows and 1.2.0 must show them; the exact cut-off
        // between the two is not tested.
        assertEquals(View.GONE, surfaceRowVisibility("1.0.5"));
        assertEquals(View.VISIBLE, surfaceRowVisibility("1.2.0"));
    }

    private int surfaceRowVisibility(String hardwareVersion) throws Exception {
        DeviceInfo info = new DeviceInfo();
        // The version field is private and has no setter used here, so reflection writes it under
        // its declared name.
        Field version = DeviceInfo.class.getDeclaredField("hardwarVersion");
        version.setAccessible(true);
        version.set(info, hardwareVersion);
        DeviceSp.saveDeviceInfo(app(), info);
        MainActivity main = start(MainActivity.class, null);
        // pageWith picks the ViewPager page that holds tv_run_num, which is the steps page.
        View stepPage = pageWith((ViewGroup) main.findViewById(R.id.viewPager), R.id.tv_run_num);
        int humidity = stepPage.findViewById(R.id.tv_surface_humidity).getVisibility();
        // Both surface rows must share one visibility, so the single returned value stands for
        // both.
        assertEquals(humidity, stepPage.findViewById(R.id.tv_surface_temperature).getVisibility());
        return humidity;
    }

    @Test
    public void configurationIsStoredAndReadBack() {
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.3f;
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ConfigurationSp.saveConfiguration(app(), configuration);
        Configuration back = ConfigurationSp.getConfiguration(app());
        assertEquals(1.3f, back.fontScale, 0);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, back.orientation);
    }

    @Test
    public void numbersKeepEveryFractionDigit() {
        Bitmap sevenPointZeroFive = NumToBitmapUtils.doubleToBitmap(app(), 7.05, 0, true);
        Bitmap sevenPointFive = NumToBitmapUtils.doubleToBitmap(app(), 7.5, 0, true);
        // 7.05 has one more digit than 7.5, so a wider bitmap shows that the second fraction digit
        // is kept.
        assertTrue(sevenPointZeroFive.getWidth() > sevenPointFive.getWidth());
        // These values have long binary expansions or very small and very large magnitudes; both
        // renderers only need to finish without throwing.
        for (double value : new double[]{0.1 + 0.2, 1.0E-5, 12345678.9}) {
            NumToBitmapUtils.doubleToBitmap(app(), value, 0, true);
            NumToBitmapUtils.doubleToBitmapForNumberView(app(), value, 0, true);
        }
    }

    @Test
    public void dayChartsDrawWithNoData() {
        for (int what : new int[]{ColumnarView.WHAT_DAY_STEP, ColumnarView.WHAT_DAY_HEART_RATE}) {
            ColumnarView chart = new ColumnarView(app());
            // Laying the view out gives it a 1080 by 600 size before drawing, so the null-data
            // path runs with real dimensions.
            chart.layout(0, 0, 1080, 600);
            chart.refresh(null, what, null);
            chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        }
    }
}
