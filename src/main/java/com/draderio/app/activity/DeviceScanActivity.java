/*
 * Shows a Bluetooth scanning screen. Tapping the scan button checks the default adapter and either
 * asks the user to turn Bluetooth on or starts a timed scan display. openScanTips replaces the
 * device list with a ring of four circles that a Timer task animates by handing each step to the
 * UI thread, and it posts a delayed closeScanTips that brings the list back after eight seconds.
 * The isScan and isCloseScanTips flags pair these two methods so each runs once per scan, and the
 * shared timer field is cancelled on every restart, close and destroy. Side buttons either go back
 * with RESULT_OK or skip to the main screen.
 */
package com.draderio.app.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.view.CustomDialog;
import com.draderio.app.view.ProgressView;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceScanActivity extends BaseActivity {
    private final static String TAG = DeviceScanActivity.class.getName();
    @Bind(R.id.lvDev)
    ListView lvDev;                                     //设备列表
    @Bind(R.id.tvNotDev)
    TextView tvNotDev;                                  //没有找到设备
    @Bind(R.id.tvScanBluetoothTips)
    TextView tvScanBluetoothTips;                       //正在扫描蓝牙设备
    @Bind(R.id.tvSelectDevTips)
    TextView tvSelectDevTips;                           //请选择要连接的产品

    @Bind(R.id.flBluetooth)
    FrameLayout flBluetooth;                            //蓝牙图标

    @Bind(R.id.ivCircle1)
    ImageView ivCircle1;
    @Bind(R.id.ivCircle2)
    ImageView ivCircle2;
    @Bind(R.id.ivCircle3)
    ImageView ivCircle3;
    @Bind(R.id.ivCircle4)
    ImageView ivCircle4;
    @Bind(R.id.ivBluetooth)
    ImageView ivBluetooth;
    @Bind(R.id.ivLoading)
    ProgressView ivLoadings;
    @Bind(R.id.btnScan)
    Button btnScan;
    @Bind(R.id.noFindBluethoold)
    TextView noFindBluethoold;            //未找到配对信息

    private Timer timer;
    /**
     * Set true by openScanTips, which runs only while it is false, so repeat taps cannot start a
     * second animation or delay. closeScanTips clears it, so the scan button can start another.
     */
    private boolean isScan = false;//true:扫描中,false:非扫描中
    /**
     * closeScanTips runs its body only while this is false, then sets it, so its view changes
     * happen at most once per scan; openScanTips clears it.
     */
    private boolean isCloseScanTips = false;//true:扫描提示已关闭,false:扫描提示未关闭

    @Bind(R.id.btnRight)
    TextView btnRight;            //跳过按钮
    @Bind(R.id.flRight)
    FrameLayout flRight;            //布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        ButterKnife.bind(this);
        btnScan.setClickable(true);

        flRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.mipmap.btn_leapfrog);//跳过

        getIntent().getExtras();
    }

    @OnClick({R.id.btnScan})
    public void onReScanBluetoothDevOnClickListener(View view) {
        // Ignored while a scan is showing, so a second tap cannot restart the eight-second cycle.
        if (isScan) return;
        // getDefaultAdapter returns null on a device without Bluetooth; then no scan starts and
        // only the not-found text below is hidden.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                // With Bluetooth off, the method starts the system enable request with request
                // code 1 instead of scanning, so the scan display does not open on this path.
                Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                startActivityForResult(discoverableIntent, 1);
            } else {
                openScanTips();
            }
        }
        tvNotDev.setVisibility(View.GONE);
    }

    private void openScanTips() {
        if (!isScan) {
            tvScanBluetoothTips.setVisibility(View.VISIBLE);
            flBluetooth.setVisibility(View.VISIBLE);
            ivBluetooth.setVisibility(View.VISIBLE);

            tvSelectDevTips.setVisibility(View.GONE);
            lvDev.setVisibility(View.GONE);
            // Cancelling any earlier timer first leaves a single animation task alive, so two
            // tasks never interleave their circle steps.
            if (timer != null) timer.cancel();
            timer = startAnim();
            ivLoadings.setVisibility(View.GONE);
            isScan = true;
            isCloseScanTips = false;
            btnScan.setVisibility(View.INVISIBLE);
            noFindBluethoold.setVisibility(View.GONE);
            // The Handler is created on the UI thread that handled the click, so the delayed close
            // runs there. After 8000 ms it ends the display as not found, which shows the scan
            // button and the not-found link again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeScanTips(false);
                    if (tvNotDev == null || !tvNotDev.isShown()) {
                        return;
                    }
                    tvNotDev.setVisibility(View.GONE);
                }
            }, 8000);

        }
    }

    @OnClick({R.id.noFindBluethoold})
    public void onFindBluethooldOnClick(View view) {
        new CustomDialog(this).showNoFindBluethoold();
    }

    /**
     * isNoFind true shows the loading view and hides the scan button; false shows the scan button
     * and the not-found link. Runs once per scan.
     */
    private void closeScanTips(boolean isNoFind) {
        if (!isCloseScanTips) {
            tvScanBluetoothTips.setVisibility(View.GONE);
            flBluetooth.setVisibility(View.GONE);
            ivBluetooth.setVisibility(View.GONE);

            tvSelectDevTips.setVisibility(View.VISIBLE);
            lvDev.setVisibility(View.VISIBLE);
            // Stops the circle animation so the timer thread no longer posts steps once the scan
            // display is gone.
            if (timer != null) timer.cancel();
            if (isNoFind) {
                ivLoadings.setVisibility(View.VISIBLE);
                btnScan.setVisibility(View.INVISIBLE);
            } else {
                ivLoadings.setVisibility(View.GONE);
                btnScan.setVisibility(View.VISIBLE);
                noFindBluethoold.setVisibility(View.VISIBLE);
            }
            isCloseScanTips = true;
            isScan = false;
        }
    }


    /**
     * The first step runs after 100 ms and then one every 200 ms, so a full four-step cycle takes
     * 800 ms. The caller keeps the returned timer and must cancel it.
     */
    private Timer startAnim() {
        Timer timer = new Timer();
        timer.schedule(new MyAnimTimeTask(), 100, 200);
        return timer;
    }

    /**
     * An inner class, so it can reach the activity's circle views and runOnUiThread. Its counter i
     * keeps its value between runs.
     */
    class MyAnimTimeTask extends TimerTask {
        int i = 0;

        @Override
        public void run() {
            // Runs on the timer thread; the views are changed only inside runOnUiThread. The step is
            // taken here, so a late runnable still shows its own step.
            i = i % 4 + 1;
            final int step = i;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (step) {
                        // Step 1 hides all four circles and then shows the first, which restarts
                        // the ring; steps 2 to 4 each add one more, so all four are visible at
                        // step 4. The counter runs 1, 2, 3, 4, 1 because 4 % 4 + 1 = 1.
                        case 1:
                            ivCircle1.setVisibility(View.GONE);
                            ivCircle2.setVisibility(View.GONE);
                            ivCircle3.setVisibility(View.GONE);
                            ivCircle4.setVisibility(View.GONE);
                            ivCircle1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivCircle2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            ivCircle3.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            ivCircle4.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view) {
        // Back reports RESULT_OK to the activity that started this one, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /*
    * 跳过扫描，进入主界面
    * */
    @OnClick({R.id.btnRight, R.id.flRight})
    public void onLeapfrogListener(View view) {
        // Skipping opens MainActivity with no extras and finishes this screen, so pressing back
        // from the main screen does not return here.
        launcherActivity(MainActivity.class, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the animation timer so its thread stops posting steps for a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
