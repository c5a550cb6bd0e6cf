/*
 * Runs the app's main screen: a ViewPager holding four pages (steps, sleep, heart rate and blood
 * pressure) and a row of settings entries. onCreate builds the four fragment instances once and
 * hands them to the adapter by position. onCreate also points every entry at this activity's
 * onClick, which picks the target screen by view id and opens it through launcherActivity.
 * isBindDialogShow exposes DeviceSp's bound state to the pages.
 */
package com.draderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.activity.GoalSettingActivity;
import com.draderio.app.activity.SettingActivity;
import com.draderio.app.activity.SettingMyDevice;
import com.draderio.app.activity.SettingPersonalInformationActivity;
import com.draderio.app.activity.VersionActivity;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.fragment.MainBloodFragment;
import com.draderio.app.fragment.MainHeartRateFragment;
import com.draderio.app.fragment.MainSleepFragment;
import com.draderio.app.fragment.MainStepFragment;

/**
 * 主界面: pages for steps, sleep, heart rate and blood pressure, and a row of entries to the
 * settings screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order is the page order, and getCount reads its length, so adding a fragment
        // here adds a page.
        final Fragment[] pages = {new MainStepFragment(), new MainSleepFragment(),
                new MainHeartRateFragment(), new MainBloodFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // All four pages stay alive, so each keeps its running test while another is shown.
        viewPager.setOffscreenPageLimit(3);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so after a recreate the restored fragments are shown instead of the
        // new instances in pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position runs from 0 to 3, because getCount returns the length of pages.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // All five entries share one listener, so each new entry also needs a case in onClick.
        findViewById(R.id.tvPersonal).setOnClickListener(this);
        findViewById(R.id.tvGoal).setOnClickListener(this);
        findViewById(R.id.tvDevice).setOnClickListener(this);
        findViewById(R.id.tvVersion).setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
    }

    /**
     * 是否已绑定手环; the heart-rate and blood-pressure tests start only then.
     */
    public boolean isBindDialogShow() {
        return DeviceSp.isBind(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through and opens nothing.
        switch (v.getId()) {
            case R.id.tvPersonal:
                launcherActivity(SettingPersonalInformationActivity.class, null);
                break;
            case R.id.tvGoal:
                launcherActivity(GoalSettingActivity.class, null);
                break;
            case R.id.tvDevice:
                // The device entry is the only one that passes extras; the other screens get null.
                Bundle bundle = new Bundle();
                bundle.putString("titlestr", "我的设备");
                launcherActivity(SettingMyDevice.class, bundle);
                break;
            case R.id.tvVersion:
                launcherActivity(VersionActivity.class, null);
                break;
            case R.id.tvAgreement:
                launcherActivity(SettingActivity.class, null);
                break;
        }
    }
}
