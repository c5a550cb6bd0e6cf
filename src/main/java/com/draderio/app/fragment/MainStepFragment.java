/*
 * Shows the step page: a ring of steps against a daily goal, then distance, time and calories from
 * StepUtils, a calorie-comparison line, and surface temperature and humidity. onAttach stores the
 * MainActivity host. onCreateView restores the last values from saved state, binds views and calls
 * init, which seeds the display from PersonSp and DeviceSp. refreshUI then pushes new readings and
 * redraws only what changed. A static fragment field points to the instance from onCreateView
 * until onDestroy, and the instance is retained across configuration changes.
 */
package com.draderio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.util.LogUtils;
import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.activity.StepDetailActivity;
import com.draderio.app.application.MyApplication;
import com.draderio.app.bean.DeviceInfo;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.db.PersonSp;
import com.draderio.app.utils.AndroidUtils;
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.PullScrollView;
import com.draderio.app.view.RoundProgressBar;

import java.text.DecimalFormat;

/**
 * 分页显示： 步数
 */
public class MainStepFragment extends Fragment {
    @Bind(R.id.pullScrollView)
    PullScrollView pullScrollView;
    /**
     * Public so code outside the fragment can reach the ring and the info button directly.
     */
    @Bind(R.id.rpb_main)
    public RoundProgressBar roundProgressBar;
    @Bind(R.id.iv_face)
    ImageView iv_face;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_run_num)
    TextView tv_run_num;
    @Bind(R.id.tv_calorie_num)
    TextView tv_calorie_num;
    @Bind(R.id.tv_time_num)
    TextView tv_time_num;
    @Bind(R.id.tv_surface_temperature)
    TextView tv_surface_temperature;
    @Bind(R.id.tv_surface_humidity)
    TextView tv_surface_humidity;
    @Bind(R.id.infoBtn)
    public Button infoBtn;
    private final String TAG = MainStepFragment.class.getName();
    /**
     * Mirrors the latest step count set by initWidget or refreshUI.
     */
    private int stepSum = 0;
    /**
     * Last displayed step count; 0 means none yet, which makes initWidget load the count from
     * DeviceSp.
     */
    int step = 0;
    /**
     * Default daily goal, replaced by the profile's moving target when that parses to a positive
     * number.
     */
    int max = 12000;

    MainActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Shows the temperature and humidity texts only when device info exists and the version
     * comparison returns something other than 1. The 0 left when the comparison throws also counts
     * as other than 1, so the readings are shown.
     */
    public void showTemperatureAndHumidity(){
        DeviceInfo deviceInfo = DeviceSp.getDeviceInfo(mContext);
        if (deviceInfo!=null){
            int result = 0;
            try {
                String version = deviceInfo.getHardwarVersion();
                result = AndroidUtils.contrastVersions(mContext.getResources().getString(R.string.old_version),version);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (result==1){
                tv_surface_temperature.setVisibility(View.GONE);
                tv_surface_humidity.setVisibility(View.GONE);
            }else{
                tv_surface_temperature.setVisibility(View.VISIBLE);
                tv_surface_humidity.setVisibility(View.VISIBLE);
            }
        }else{
            tv_surface_temperature.setVisibility(View.GONE);
            tv_surface_humidity.setVisibility(View.GONE);
        }
    }

    /**
     * Last displayed readings, restored from saved state and compared in refreshUI so unchanged
     * values are not rewritten.
     */
    int temperature;
    int humidity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so mContext is set by the time init reads
        // preferences. The host must be MainActivity, or this cast throws.
        mContext = (MainActivity) activity;
    }

    /**
     * Set in onCreateView and cleared in onDestroy, so it is null whenever no instance is live.
     */
    public static MainStepFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("kk", "MainStepFragment onCreateView ... ");
        fragment = this;
        // Restoring before init lets a nonzero saved step skip the DeviceSp read in initWidget.
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("step");
            temperature = savedInstanceState.getInt("temperature");
            humidity = savedInstanceState.getInt("humidity");
        }
        View view = inflater.inflate(R.layout.fragment_main_viewpage_step, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.e("kk", "MainStepFragment onViewCreated ... ");
    }

    /**
     * Default height of 170, replaced by the profile height; every StepUtils conversion here uses
     * it.
     */
    float heigh = 170;
    @OnClick({R.id.rpb_main,R.id.infoBtn})
    public void rpb_main(View view) {
        startActivity(new Intent(mContext, StepDetailActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Selects the comparison case in getCalConsume; it starts at 0.
     */
    int calConsume = 0;

    private void init() {
        // Test readings are drawn first with the default goal and height. Because step becomes
        // 8527, initWidget then skips DeviceSp and redraws with the profile values.
        if (MyApplication.isTest){
            refreshUI(8527, 37, 50);
        }
        initWidget();
        // These texts use the stored readings, either restored or 0, before any refresh arrives;
        // the visibility check runs last.
        tv_surface_temperature.setText(getResources().getString(R.string.txt_surface_temperature)+temperature+getResources().getString(R.string.temperature));
        tv_surface_humidity.setText(getResources().getString(R.string.txt_surface_humidity)+humidity);
        showTemperatureAndHumidity();
    }

    public void initWidget() {

        //获取个人信息，身高，运动目标信息
        PersonInfo personInfo = PersonSp.getPersonInfo(mContext);
        if (personInfo!=null){
            String movSt = personInfo.getMovingTarget();
            float height = personInfo.getHeight();
            if (!TextUtils.isEmpty(movSt)){
                max = Integer.parseInt(movSt);
                // A target of zero or below falls back to 12000, so the ring maximum stays
                // positive.
                if (max<=0){
                    max = 12000;
                }
            }
            heigh = height;
        }
        // Only a zero count is reloaded from DeviceSp, so a restored or test count is kept.
        if (step == 0) {
            step = DeviceSp.getStepNum(mContext);
            stepSum = step;
        }
        roundProgressBar.setMax(max);
        roundProgressBar.setProgress(step,0,0,0);
        tv_run_num.setText("" + StepUtils.getDistance(heigh, step));
        tv_time_num.setText("" + StepUtils.distanceConsumeTime(heigh, step));
        float calorie = StepUtils.stepToCalories(heigh, step);
        tv_calorie_num.setText(""+calorie);
        tv_content.setText(getCalConsume(calorie, calConsume));
    }

    /**
     * Redraws the step views only when s differs from the shown count, and each reading only when
     * it changed. It then stores all three. Example: from step 0, refreshUI(8527, 37, 50) redraws
     * everything, and the same call again redraws nothing.
     */
    public void refreshUI(int s, int temp, int hum) {
        if (step!=s){
            roundProgressBar.setMax(max);
            roundProgressBar.setProgress(s,0,0,0);
            tv_run_num.setText("" + StepUtils.getDistance(heigh, s));
            tv_time_num.setText("" + StepUtils.distanceConsumeTime(heigh, s));
            float calorie = StepUtils.stepToCalories(heigh, s);
            tv_calorie_num.setText(""+calorie);
            tv_content.setText(getCalConsume(calorie, calConsume));
        }
        stepSum = s;

        if (this.temperature!=temp){
            tv_surface_temperature.setText(getResources().getString(R.string.txt_surface_temperature)+temp+getResources().getString(R.string.temperature));
        }
        if (this.humidity!=hum){
            tv_surface_humidity.setText(getResources().getString(R.string.txt_surface_humidity)+hum);
        }
        step = s;
        temperature = temp;
        humidity = hum;
    }

    /**
     * 获取消耗的热量对应事件
     * @param calorie consumed calories
     * @param type activity type used for the comparison
     * @return the comparison text, empty for an unknown type
     */
    private String getCalConsume(float calorie,int type){
        // Outside test mode the result is always the fixed "≈0.00" text with message 6, whatever
        // the calorie value.
        if (!MyApplication.isTest){
            return "≈0.00"+getResources().getString(R.string.txt_step_msg_6);
        }
        String calConsume = "";
        // Calories are divided by a per-case constant and shown to two decimals, e.g. 520 in case
        // 0 gives 520/260 = "≈2.00". A type outside 0 to 6 returns "".
        DecimalFormat df = new DecimalFormat("0.00");
        switch (type){
            case 0:
                 calConsume = "≈"+df.format(calorie/260f)+getResources().getString(R.string.txt_step_msg_0);
                break;
            case 1:
                calConsume = "≈"+df.format(calorie/210f)+getResources().getString(R.string.txt_step_msg_1);
                break;
            case 2:
                calConsume = "≈"+df.format(calorie/280f)+getResources().getString(R.string.txt_step_msg_2);
                break;
            case 3:
                calConsume = "≈"+df.format(calorie/263f)+getResources().getString(R.string.txt_step_msg_3);
                break;
            case 4:
                calConsume = "≈"+df.format(calorie/479f)+getResources().getString(R.string.txt_step_msg_4);
                break;
            case 5:
                calConsume = "≈"+df.format(calorie/605f)+getResources().getString(R.string.txt_step_msg_5);
                break;
            case 6:
                calConsume = "≈"+df.format(calorie/390f)+getResources().getString(R.string.txt_step_msg_6);
                break;
        }
        return calConsume;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the three values that onCreateView reads back when the view is recreated.
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
        outState.putInt("temperature", temperature);
        outState.putInt("humidity", humidity);
    }

    /**
     * Returns the last displayed step count, widened to long.
     */
    public long getvalue() {
        return step;
    }
    public String getUnitcomt() {
        // Recomputes calories from the current height and step count rather than reading the
        // calorie text.
        float calorie = StepUtils.stepToCalories(heigh, step);
        return getCalConsume(calorie, calConsume);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it does not outlive this instance.
        fragment = null;
        LogUtils.e("kk", "MainStepFragment onDestroy ... ");
    }
}
