/*
 * Runs a timed blood-pressure test screen: a round progress ring counts a fixed duration on a
 * background Timer, and testEnd, which other classes can reach through the static fragment
 * reference, stops the count and shows the reading. startMeasure sets isStart and schedules the
 * ticks. The tick that reaches the limit hops to the UI thread to finish, and initAllWidget or
 * testEnd then clear the timer and isStart. isStart, timer and progeress are shared between the UI
 * thread and the timer thread, and initAllWidget enables the start button only when the host
 * activity's isBindDialogShow returns true.
 */
package com.draderio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.activity.BloodDetailActivity;
import com.draderio.app.application.MyApplication;
import com.draderio.app.utils.ScreenLockUtils;
import com.draderio.app.utils.TextToSpeechSp;
import com.draderio.app.view.PullScrollView;
import com.draderio.app.view.RoundProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: (血压测试fragment)
 */
public class MainBloodFragment extends Fragment {

    private final String TAG    = MainBloodFragment.class.getName();
    /**
     * Points at the latest instance from onCreateView until onDestroy, so other classes can call
     * testEnd or setStartBtnEnable without holding a reference of their own.
     */
    public static MainBloodFragment fragment = null;
    MainActivity mContext;


    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.rpb_main)
    RoundProgressBar roundProgressBar;
    @Bind(R.id.pullScrollView)
    PullScrollView pullScrollView;
    @Bind(R.id.onTestRl)
    RelativeLayout onTestRl;

    private boolean isSpeeth = true;

    Timer timer;
    /**
     * Test length in seconds; the ring's maximum is this times 1000, so 90 gives a maximum of
     * 90000, reached after 900 ticks of 100 ms.
     */
    int testTime = 90;
    /**
     * Elapsed test time in milliseconds, advanced by 100 on each timer tick and reset to 0
     * whenever a test starts, ends or is abandoned.
     */
    int progeress = 0;

    private boolean isStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance when the activity is recreated, so a running timer and its counters
        // survive a configuration change.
        setRetainInstance(true);
    }

    /**
     * 打开屏幕锁
     */
    private ScreenLockUtils mScreenLockUtils;

    private long startTime;
    private long endTime;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity; any other activity makes this cast throw.
        mContext = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragment = this;
        View v = inflater.inflate(R.layout.fragment_main_viewpage_blood, null);
        ButterKnife.bind(this, v);
        // The speech preference is read on each view creation, so a change takes effect the next
        // time the view is built.
        isSpeeth = TextToSpeechSp.getBloodSpeethState(mContext);
        init();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init() {
        initAllWidget();
    }

    /**
     * 点击进度环开始测试
     *
     * @param v
     */
    @OnClick(R.id.rpb_main)
    public void btn_record(View v) {
        startMeasure();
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
        // seconds, a maximum of 60000.
        if (testTime <= 0) {
            testTime = 60;
        }
        roundProgressBar.setMax(testTime * 1000);
        roundProgressBar.setProgress(progeress, 0, 0, 0);
        btn_start.setText(getResources().getString(R.string.txt_start_test));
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
        // A tap starts a test only when isBindDialogShow is true and no test is running; every
        // other tap goes to closeTest, which does nothing unless a test is running.
        if (mContext.isBindDialogShow() && !isStart) {
            startMeasure();
        } else {
            closeTest();
        }
    }

    /**
     * 点击测试按钮停止测试后，重置数据
     */
    public void closeTest() {
        if (isStart) {
            initAllWidget();
        }
    }

    /**
     * 测量方法
     */
    private void startMeasure() {
        onTestRl.setVisibility(View.VISIBLE);
        if (mScreenLockUtils == null) {
            mScreenLockUtils = ScreenLockUtils.getScreenLockUtils(getActivity());
        }
        // Keeps the screen unlocked while the test counts down.
        mScreenLockUtils.setOpenScreenLock();
        // 开始后测试被启用
        isStart = true;
        btn_start.setSelected(false);
        // 测量中，恢复按钮文本内容
        btn_start.setText(getResources().getString(R.string.txt_give_up_test));
        // A test started again replaces the running one, so its timer is cancelled first.
        if (timer != null) timer.cancel();
        // A daemon timer, so it does not keep the process alive; its task runs off the UI thread,
        // first after 100 ms and then every 100 ms.
        timer = new Timer(true);
        progeress = 0;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progeress = (progeress + 100);
                roundProgressBar.setProgress(progeress, 0, 0, 0);
                // With testTime 90 this first holds on the 900th tick, 90 seconds after the start.
                if (progeress >= testTime * 1000) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            roundProgressBar.setProgress(0, 0, 0, 0);
                            if(MyApplication.isTest){
                                // testEnd is called before isStart is cleared below, because it
                                // returns at once when isStart is false; these values go in as SYS
                                // 122, DIA 89, HB 4 with status 0, which pass its checks.
                                testEnd(new int[]{122,89,4,0});
                            }
                            progeress = 0;
                            btn_start.setText(getResources().getString(
                                    R.string.txt_restart_test));
                            btn_start.setSelected(true);
                            isStart = false;
                        }
                    });
                }

            }
        }, 100, 100);

    }

    /**
     * Reads result as SYS, DIA and HB in the first three slots and a status in the fourth, so it
     * needs at least four entries. It is ignored unless a test is running; otherwise it stops the
     * timer and marks the test finished before judging the reading.
     */
    public void testEnd(int[] result) {
        if (isStart) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            progeress = 0;
            btn_start.setText(getResources().getString(R.string.txt_restart_test));
            btn_start.setSelected(true);
            isStart = false;
            if (result[3] == 0) {// 测试成功
                final int SYS = result[0];
                final int DIA = result[1];
                final int HB = result[2];
                // A reading is shown only if SYS and DIA are both positive, SYS exceeds DIA and
                // SYS is below 300; for example 122 over 89 passes, while 80 over 90 falls to the
                // error branch.
                if (SYS > 0 && DIA > 0 && SYS > DIA && SYS < 300) {
                    // The ring is filled to its maximum so the values appear on a full circle.
                    roundProgressBar.setProgress(testTime * 1000, SYS, DIA, HB);

                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String ST = sf.format(new Date(System.currentTimeMillis()));


                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(getResources().getString(R.string.speeth_heartrate_error));
                    // The ring is cleared only when isSpeeth is true.
                    if (isSpeeth) {

                        roundProgressBar.setProgress(0, 0, 0, 0);
                    }
                }
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append(getResources().getString(R.string.speeth_heartrate_error));

                if (isSpeeth) {

                    roundProgressBar.setProgress(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * 去测试信息列表
     *
     * @param v
     */
    @OnClick({R.id.rpb_main, R.id.infoBtn})
    public void rpb_main(View v) {
        // The ring and the info button both open the detail list.
        startActivity(new Intent(mContext, BloodDetailActivity.class));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it does not keep a destroyed fragment, and stops a running
        // test's timer, which would otherwise reach the end with no activity.
        fragment = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
