/*
 * Runs a timed heart-rate test screen that shows the latest rate on a round progress ring while a
 * background Timer counts heartRateTime seconds in 100 ms steps. Rates arrive through refreshUI,
 * which other classes reach through the static fragment reference, and are collected into
 * heartRateList only while isStart is true. startMeasure schedules the ticks, the tick that passes
 * the limit clears isStart and posts the finish to the UI thread, and initAllWidget resets the
 * timer, counters and button. The timer thread and the UI thread share progeress, heartRate,
 * isStart and firstKey.
 */
package com.draderio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.activity.HeartRateDetailActivity;
import com.draderio.app.application.MyApplication;
import com.draderio.app.db.SharePre;
import com.draderio.app.utils.ScreenLockUtils;
import com.draderio.app.view.PullScrollView;
import com.draderio.app.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: (心率测试fragment)
 */

public class MainHeartRateFragment extends Fragment {

    private final String TAG = MainActivity.class.getName();
    /**
     * Points at the latest instance from onCreateView until onDestroy, so other classes can
     * deliver rates through refreshUI or toggle the start button.
     */
    public static MainHeartRateFragment fragment = null;
    MainActivity mContext;
    byte[] response;


    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.rpb_main)
    RoundProgressBar roundProgressBar;
    @Bind(R.id.tv_test_time)
    TextView tv_test_time;
    @Bind(R.id.pullScrollView)
    PullScrollView pullScrollView;


    Timer timer;
    int progeress = 0;
    int heartRate = 0;
    /**
     * Test length in seconds; 60 gives a ring maximum of 60000 ms, reached after 600 ticks.
     */
    int heartRateTime = 60;
    private boolean isStart;
    private boolean firstKey = true;

    private long startTime;
    private long endTime;

    /**
     * Positive rates received while a test runs; cleared when a test finishes outside test mode.
     */
    private ArrayList<Integer> heartRateList = new ArrayList<Integer>();
    private boolean isSpeeth = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance when the activity is recreated, so a running timer and the collected
        // rates survive a configuration change.
        setRetainInstance(true);
    }

    private ScreenLockUtils mScreenLockUtils;

    /**
     * 测量方法
     */
    private void startMeasure() {
        if (mScreenLockUtils == null) {
            mScreenLockUtils = ScreenLockUtils.getScreenLockUtils(getActivity());
        }
        mScreenLockUtils.setOpenScreenLock();
        // 开始后测试被启用
        isStart = true;
        // 测量中，恢复按钮文本内容
        btn_start.setText(getResources().getString(R.string.txt_give_up_test));

        // btn_start reaches this only while isStart is false; the daemon timer ticks off the UI
        // thread, first after 100 ms and then every 100 ms.
        timer = new Timer(true);
        progeress = 0;
        firstKey = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progeress = (progeress + 100);
                // Each tick redraws the ring with the latest heartRate from refreshUI, called here
                // on the timer thread.
                roundProgressBar.setProgress(progeress, heartRate, 0, 0);
                // firstKey, set again by each start, lets only the first tick past the limit post the
                // completion runnable.
                // isStart is cleared here on the timer thread, so refreshUI stops collecting
                // samples at once.
                if (progeress >= heartRateTime * 1000 && firstKey) {
                    firstKey = false;
                    isStart = false;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }

                            // Outside test mode the finish resets the screen and drops the
                            // collected rates; the restart text set below then replaces the start
                            // text written by initAllWidget.
                            if (!MyApplication.isTest) {
                                initAllWidget();
                                heartRateList.clear();
                            } else {
                                // In test mode a fixed rate is drawn at the current progress
                                // instead of resetting the screen.
                                roundProgressBar.setProgress(progeress, 86, 0, 0);
                                StringBuffer sb = new StringBuffer();
                                sb.append("心率测量成功" + "," + "您的心率为" + heartRate + "次每分钟。");

                            }
                            progeress = 0;

                            btn_start.setText(getResources().getString(
                                    R.string.txt_restart_test));
                            btn_start.setSelected(true);
                        }
                    });
                }

            }

        }, 100, 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a MainActivity, since getActivity is cast here.
        mContext = (MainActivity) getActivity();
        fragment = this;

        View rootView = inflater.inflate(
                R.layout.fragment_main_viewpage_heart_rate, container, false);
        ButterKnife.bind(this, rootView);
        initAllWidget();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 去测试信息列表
     *
     * @param v
     */
    @OnClick({R.id.rpb_main, R.id.infoBtn})
    public void rpb_main(View v) {
        startActivity(new Intent(mContext, HeartRateDetailActivity.class));
    }

    public void setStartBtnEnable(boolean enable) {
        if (btn_start != null) {
            btn_start.setEnabled(enable);
        }
    }

    /**
     * 点击启动或停止测试按钮
     *
     * @param v
     */
    @OnClick(R.id.btn_start)
    public void btn_start(View v) {
        // Starts a test only when isBindDialogShow is true and no test runs; any other tap resets
        // everything, which also cancels a running test.
        if (mContext.isBindDialogShow() && !isStart) {
            startMeasure();
        } else {
            initAllWidget();
        }
    }

    /**
     * Stores the rate even when no test runs, so the next tick draws it; zero or negative values
     * are drawn but never collected.
     */
    public void refreshUI(int rate) {
        heartRate = rate;
        if (heartRate > 0 && isStart) {
            heartRateList.add(heartRate);
        }
    }

    /**
     * 初始化或重置所有控件状态
     */
    private void initAllWidget() {
        if (mContext.isBindDialogShow()) {
            setStartBtnEnable(true);
        } else {
            setStartBtnEnable(false);
        }
        isStart = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        progeress = 0;
        // A non-positive length would give the ring a maximum of zero, so it falls back to 60
        // seconds.
        if (heartRateTime <= 0) {
            heartRateTime = 60;
        }
        roundProgressBar.setMax(heartRateTime * 1000);
        // The last test time saved in SharePre is passed to the ring as its third value.
        long time = SharePre.getLong(mContext,
                SharePre.HEART_RATE_LAST_TEST_TIME);
        roundProgressBar.setProgress(progeress, 0, time, 0);
        btn_start.setText(getResources().getString(R.string.txt_start_test));
        // The label joins the time string, the seconds count and the unit string, so the default
        // shows 60 between them.
        tv_test_time.setText(getResources().getString(R.string.txt_time)
                + heartRateTime + getResources().getString(R.string.second));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves response under the key "response" in the outgoing state bundle.
        outState.putByteArray("response", response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        fragment = null;
        // A running test's timer would otherwise reach the end with no activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
