/*
 * Test helpers built on Robolectric. They build screens through a full setup and read started
 * screens from the application shadow's queue one at a time. Steps that post work idle the main
 * looper, so results are visible before the test asserts. turn converts an item count into a drag
 * that assumes five visible rows. digits reads a NumberView's shown number from its image resource
 * names. field and assertCancelled reach private timers.
 */
package com.draderio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.PersonSp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps for the screen tests: starting screens, following the started ones, touching the
 * wheels and reading what a screen shows.
 */
public final class AppTestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(app(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup drives the screen through create, start and resume until it is visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen started, checked to be of the given class. */
    public static Intent nextStarted(Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // screen started, and it returns null when none is left.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen that the last step started, as the system would. */
    public static <T extends Activity> T follow(Class<T> screen) {
        // Takes the queued intent itself, so no separate nextStarted call is needed first.
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    public static void idle(long seconds) {
        // Advances the paused looper clock, running delayed posts that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static String toast() {
        // Idles first, so a toast posted by the last step has been shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel by the given number of items: positive turns it to later items. */
    public static void turn(View wheel, int items) {
        // Assumes five visible rows, as LoopView shows. For a 320 px wheel, items 2 gives 64 px
        // per row and a target y of 160 - 128 = 32.
        float itemHeight = wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float to = y - items * itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The last move holds the same y for 580 ms, so the release velocity is near zero; no
        // fling starts and the wheel settles through its release message.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (y + to) / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 610, MotionEvent.ACTION_UP, x, to, 0));
        // Idling runs the settle message and the listener post it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of a ViewPager-hosted screen that holds the given view id. */
    public static View pageWith(ViewGroup pager, int id) {
        // Only pages the pager has attached are children. MainActivity keeps all four attached;
        // FirstActivity must move to a page first.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no page holds the view");
    }

    /** The number a NumberView shows with its digit images. */
    public static String digits(ViewGroup numberView) {
        StringBuilder shown = new StringBuilder();
        // Assumes nine digit slots and skips hidden ones. A drawable named with the suffix
        // "_seven" appends 7; an unknown suffix appends -1.
        for (int i = 0; i < 9; i++) {
            ImageView digit = (ImageView) numberView.getChildAt(i);
            if (digit.getVisibility() == View.VISIBLE) {
                String name = app().getResources().getResourceEntryName(shadowOf(digit.getDrawable()).getCreatedFromResId());
                shown.append(java.util.Arrays.asList("zero", "one", "two", "three", "four", "five",
                        "six", "seven", "eight", "nine").indexOf(name.substring(name.lastIndexOf('_') + 1)));
            }
        }
        return shown.toString();
    }

    public static PersonInfo person(int sex, float height, float weight, String birthDate, String target) {
        PersonInfo info = new PersonInfo();
        info.setSex(sex);
        info.setHeight(height);
        info.setWeight(weight);
        info.setBirthDate(birthDate);
        info.setMovingTarget(target);
        return info;
    }

    public static void savePerson(int sex, float height, float weight, String birthDate, String target) {
        // Saves through PersonSp, so screens built afterwards read this profile.
        PersonSp.savePersonInfo(app(), person(sex, height, weight, birthDate, target));
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static String string(int id) {
        return app().getString(id);
    }

    /** A field of a screen, page or view that no call hands out, such as its timer. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static void assertCancelled(Object timer) {
        try {
            ((Timer) timer).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            fail("the timer still runs");
        } catch (IllegalStateException expected) {
        }
    }
}
