/*
 * Shows the intro as a ViewPager of PageFragment instances. Each page is built from one entry of
 * layouts, and its arguments carry its index, its layout id and the total page count.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;
import com.draderio.app.fragment.PageFragment;

/**
 * 引导页: swipeable intro pages between the agreement and the setup; the last page's button
 * continues to SexSelectActivity.
 */
public class FirstActivity extends BaseActivity {
    /**
     * The array order is the page order, and the page count is the array length, so adding a
     * layout adds a page.
     */
    private final int[] layouts = {R.layout.page_first_1, R.layout.page_first_2, R.layout.page_first_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment. For position 2 the arguments are index 2,
                // page_first_3 and count 3.
                Bundle args = new Bundle();
                args.putInt("index", position);
                args.putInt("layoutId", layouts[position]);
                args.putInt("count", layouts.length);
                PageFragment page = new PageFragment();
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return layouts.length;
            }
        });
    }
}
