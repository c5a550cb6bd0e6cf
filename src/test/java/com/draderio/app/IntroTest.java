/*
 * Robolectric tests of the agreement and intro flow. The agreement screen refuses to continue
 * until it is ticked, and its two link spans open the web screen. Pressing the button on the last
 * intro page clears the first-login flag and starts sex selection with "from" set to "login".
 */
package com.draderio.app;

import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.draderio.app.activity.AboutActivity;
import com.draderio.app.activity.FirstActivity;
import com.draderio.app.activity.SexSelectActivity;
import com.draderio.app.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderio.app.AppTestSupport.app;
import static com.draderio.app.AppTestSupport.click;
import static com.draderio.app.AppTestSupport.nextStarted;
import static com.draderio.app.AppTestSupport.pageWith;
import static com.draderio.app.AppTestSupport.start;
import static com.draderio.app.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void agreementMustBeTickedBeforeTheIntro() {
        AboutActivity about = start(AboutActivity.class, null);
        click(about, R.id.btn_ok);
        // toast idles first, so the refusal message has been shown.
        assertEquals("请同意上述协议", toast());
        assertFalse(about.isFinishing());
        // An unticked press must start no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Ticks check_xy, then presses again; this time FirstActivity is started and the agreement
        // screen finishes.
        click(about, R.id.check_xy);
        click(about, R.id.btn_ok);
        nextStarted(FirstActivity.class);
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        TextView links = (TextView) start(AboutActivity.class, null).findViewById(R.id.xieyitv);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        // The first span opens the terms page by title; the second is checked by its URL ending.
        assertEquals("用户服务协议", nextStarted(WebActivity.class).getStringExtra(WebActivity.TITLE));
        spans[1].onClick(links);
        assertTrue(nextStarted(WebActivity.class).getStringExtra(WebActivity.URL).endsWith("/yszc.html"));
    }

    @Test
    public void lastIntroPageStartsTheSetup() {
        FirstActivity first = start(FirstActivity.class, null);
        ViewPager pager = (ViewPager) first.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last page and idles, so that page's views are attached before pageWith
        // looks for id_ok.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(pageWith(pager, R.id.id_ok).findViewById(R.id.id_ok));
        // true is the default when the key is missing, so the test passes only if the flag was
        // actually written as false.
        assertFalse(app().getSharedPreferences("draderio", 0).getBoolean("firstlogin", true));
        assertEquals("login", nextStarted(SexSelectActivity.class).getStringExtra("from"));
        assertTrue(first.isFinishing());
    }
}
