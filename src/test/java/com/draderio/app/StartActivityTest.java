/*
 * Robolectric tests of launching from WelcomeActivity. It starts StartActivity, which finishes
 * after a short delay and starts the next screen depending on what is stored. A fresh install gets
 * AboutActivity with no extras. Once "firstlogin" is false, the sign-up starts at sex selection
 * with "from" set to "login". A stored complete person goes to the device scan.
 */
package com.draderio.app;

import android.content.Intent;

import com.draderio.app.activity.AboutActivity;
import com.draderio.app.activity.DeviceScanActivity;
import com.draderio.app.activity.SexSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.follow;
import static com.draderio.app.AppTestSupport.idle;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.savePerson;
import static com.draderio.app.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Launches the app from the launcher and lets the splash's delay pass. */
    private Intent launch(Class<?> expected) {
        start(WelcomeActivity.class, null);
        StartActivity splash = follow(StartActivity.class);
        // idle(1) lets the splash's delay pass, so the splash has finished and started its next
        // screen.
        idle(1);
        assertTrue(splash.isFinishing());
        return nextStarted(expected);
    }

    @Test
    public void freshInstallShowsTheAgreement() {
        assertNull(launch(AboutActivity.class).getExtras());
    }

    @Test
    public void afterTheIntroTheSetupStarts() {
        // Mode 0 is MODE_PRIVATE. commit writes the flag before the launch reads it.
        app().getSharedPreferences("draderio", 0).edit().putBoolean("firstlogin", false).commit();
        assertEquals("login", launch(SexSelectActivity.class).getStringExtra("from"));
    }

    @Test
    public void aCompletePersonGoesToTheScan() {
        savePerson(1, 175, 70, "1990-05-06", "8000");
        // nextStarted itself checks the target, so no further assertion is needed.
        launch(DeviceScanActivity.class);
    }
}
