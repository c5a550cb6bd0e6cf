/*
 * Shows step figures for one day or one week in the ColumnarView chart and four label and number
 * pairs. It moves backward or forward in time from the imgBtn_left and imgBtn_right buttons or
 * from a horizontal fling. page records which view is active, and currentDay and curerntWeek keep
 * the "yyyy-MM-dd" date each view last showed, so toggling between the views keeps each one's
 * position. getOneDataFromDb and getWeekDataFromDb update that state, write the date heading, and
 * pass a new array to setDay or setWeek; those fill the chart and derive distance, time and
 * calories from a step count and the stored height. lastData and nextData shift the stored date by
 * one or seven days and call back into those two methods.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.db.PersonSp;
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.ColumnarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StepDetailActivity extends BaseActivity implements GestureDetector.OnGestureListener{
    private final String TAG = StepDetailActivity.class.getName();

    @Bind(R.id.columnarView)
    ColumnarView columnarView;

    @Bind(R.id.btn_day)
    Button btn_day;

    @Bind(R.id.btn_week)
    Button btn_week;

    @Bind(R.id.tv_left_top)
    TextView tv_left_top;

    @Bind(R.id.tv_left_top_num)
    TextView tv_left_top_num;

    @Bind(R.id.tv_right_top)
    TextView tv_right_top;

    @Bind(R.id.tv_right_top_num)
    TextView tv_right_top_num;

    @Bind(R.id.tv_left_bottom)
    TextView tv_left_bottom;

    @Bind(R.id.tv_left_bottom_num)
    TextView tv_left_bottom_num;

    @Bind(R.id.tv_right_bottom)
    TextView tv_right_bottom;

    @Bind(R.id.tv_right_bottom_num)
    TextView tv_right_bottom_num;

    @Bind(R.id.tv_date)
    TextView tv_date;



    /**
     * Height used in every StepUtils calculation; it stays 100 unless init finds saved person
     * info.
     */
    float heigh = 100f;

    private int[] data;
    private long[] data_day;
    private long[] data_week;

    private String currentDay;
    /**
     * Any date inside the week shown by the week view; the week's bounds are worked out from it on
     * each call.
     */
    private String curerntWeek;

    /**
     * 0 while the day view is active and 1 while the week view is; lastData and nextData pick a
     * one-day or seven-day step from it.
     */
    private int page = 0;

    GestureDetector mGestureDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGestureDetector = new GestureDetector(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_step_detail, null);
        setContentView(view);

        // Binding must come before getOneDataFromDb runs, since it writes to tv_date, the two
        // buttons and the chart.
        ButterKnife.bind(this);

        // init must run first so that currentDay holds today's date before getOneDataFromDb parses
        // it.
        init();
        getOneDataFromDb(currentDay);
    }

    // 获取左挪一页的数据
    private void lastData(){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (page == 0){
            try {
                Date date = format.parse(currentDay);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Calendar is lenient by default, so the day before the 1st rolls over to the last
                // day of the previous month, and into the previous year in January.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),(c.get(Calendar.DATE) - 1));
                // The long is boxed for format(Object), which accepts a Number as epoch
                // milliseconds.
                getOneDataFromDb(format.format(c.getTimeInMillis()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if (page == 1){
            try {
                Date date = format.parse(curerntWeek);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Going back seven days always lands in the previous week, whatever weekday
                // curerntWeek falls on.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),(c.get(Calendar.DATE) - 7));
                getWeekDataFromDb(format.format(c.getTimeInMillis()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取某一天的数据
    private void getOneDataFromDb(String currentDat){
        // Recording page and currentDay here lets later swipes and the day button continue from
        // this day.
        page = 0;
        currentDay = currentDat;
        // 将数据提交给柱状图
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(currentDat);
            // A new 24-element array is made on each call and, as created here, holds zeros;
            // setDay charts it and, for any day but today, sums it for the totals.
            data_day = new long[24];
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added for display.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            String strDate = year + getResources().getString(R.string.year)
                    + month + getResources().getString(R.string.month)
                    + day + getResources().getString(R.string.day);
            tv_date.setText(strDate);

            setDay(data_day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getWeekDataFromDb(String curerntWee){
        page = 1;
        curerntWeek = curerntWee;
        data_week = new long[7];
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(format.parse(curerntWeek));
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dateOfMonth + 1 is that
            // week's Sunday and dateOfMonth + 7 is its Saturday. For example, day 10 on a
            // Wednesday (4) gives dateOfMonth 6, start 7 and end 13. Values below 1 or past the
            // month's end roll into the neighbouring month.
            int dateOfMonth = day - c.get(Calendar.DAY_OF_WEEK);
            c.set(year, month, dateOfMonth + 1);
            int year_s = c.get(Calendar.YEAR);
            int month_s = c.get(Calendar.MONTH) + 1;
            int day_s = c.get(Calendar.DAY_OF_MONTH);
            c.set(year, month, dateOfMonth + 7);
            int year_e = c.get(Calendar.YEAR);
            int month_e = c.get(Calendar.MONTH) + 1;
            int day_e = c.get(Calendar.DAY_OF_MONTH);
            String strDate = year_s + getResources().getString(R.string.year)
                    + month_s + getResources().getString(R.string.month)
                    + day_s + getResources().getString(R.string.day) + "~"
                    + year_e + getResources().getString(R.string.year)
                    + month_e + getResources().getString(R.string.month)
                    + day_e + getResources().getString(R.string.day);
            tv_date.setText(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // setWeek runs even when parsing failed, so the chart and buttons still switch to week
        // mode while the heading keeps its old text.
        setWeek(data_week);
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View v){
        finish();

    }

    // 初始化数据
    private void init(){
        // 初始化身高
        PersonInfo info = PersonSp.getPersonInfo(getApplicationContext());
        if (info != null){
            heigh = info.getHeight();
        }

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDay = dateFormat.format(date);
        curerntWeek = dateFormat.format(date);

    }

    @OnClick(R.id.btn_day)
    public void btn_day(View view){
        // Reuses currentDay, so the day view reopens at the day last shown there rather than at
        // today.
        getOneDataFromDb(currentDay);
    }

    @OnClick(R.id.btn_week)
    public void btn_week(View view){
        getWeekDataFromDb(curerntWeek);

    }

    // 按天，显示数据
    private void setDay(long[] data){
        btn_day.setSelected(true);
        btn_day.setTextColor(getResources().getColor(R.color.white));
        btn_week.setSelected(false);
        btn_week.setTextColor(getResources().getColor(R.color.cl_007aff));
        tv_left_top.setText(R.string.step_day_all_step);
        tv_right_top.setText(R.string.step_all_distance);
        tv_left_bottom.setText(R.string.step_day_activity_time);
        tv_right_bottom.setText(R.string.step_day_consume);
        columnarView.refresh(data, ColumnarView.WHAT_DAY_STEP, null);

        int stepNum = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = format.format(new Date(System.currentTimeMillis()));
        // Today's total comes from the step count kept by DeviceSp, not from the array. Any other
        // day sums its slots, each long being narrowed into the int by the compound +=.
        if (strDate.equals(currentDay)){
            stepNum = DeviceSp.getStepNum(getApplicationContext());
        }else{
            for (int i = 0; i < data.length; i++){
                stepNum += data[i];
            }
        }
        tv_left_top_num.setText(stepNum + "");
        tv_right_top_num.setText(StepUtils.getDistance(heigh, stepNum) + "");
        tv_left_bottom_num.setText(StepUtils.distanceConsumeTime(heigh, stepNum) + "");
        tv_right_bottom_num.setText(StepUtils.stepToCalories(heigh, stepNum) + "");


    }

    // 按周，显示数据
    private void setWeek(long[] data){
        btn_day.setSelected(false);
        btn_day.setTextColor(getResources().getColor(R.color.cl_007aff));
        btn_week.setSelected(true);
        btn_week.setTextColor(getResources().getColor(R.color.white));
        columnarView.refresh(data, ColumnarView.WHAT_WEEK_STEP, null);
        tv_left_top.setText(R.string.step_week_ave_step);
        tv_right_top.setText(R.string.step_all_distance);
        tv_left_bottom.setText(R.string.step_week_ave_activity_time);
        tv_right_bottom.setText(R.string.step_week_ave_consum);

        int week_step_num = 0;
        int effective_day = 0;
        for (int i = 0; i < data.length; i++){
            week_step_num += data[i];
            if (data[i] != 0){
                effective_day += 1;
            }
        }

        // With no nonzero day the total is also zero, so every figure is computed for zero steps.
        if (effective_day == 0){
            tv_left_top_num.setText("0");
            tv_right_top_num.setText(StepUtils.getDistance(heigh, week_step_num) + "");
            tv_left_bottom_num.setText(StepUtils.distanceConsumeTime(heigh, 0) + "");
            tv_right_bottom_num.setText(StepUtils.stepToCalories(heigh, 0) + "");
        }else{
            // The average divides by 7 with integer division. Entries of 5000 and 3000 with five
            // zero days give a total of 8000, effective_day 2, and an average of 1142. Distance
            // uses the weekly total, while time and calories use the average.
            int ave_step_num = week_step_num / 7;
            tv_left_top_num.setText(ave_step_num + "");
            tv_right_top_num.setText(StepUtils.getDistance(heigh, week_step_num) + "");
            tv_left_bottom_num.setText(StepUtils.distanceConsumeTime(heigh, ave_step_num) + "");
            tv_right_bottom_num.setText(StepUtils.stepToCalories(heigh, ave_step_num) + "");
        }

    }


    @OnClick(R.id.flLeft)
    public void btnLeft(View v){
        finish();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // Every touch the activity receives goes to the detector, which calls onFling and the other
       // callbacks below; its result is returned.
       return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Minimum horizontal travel, in pixels, for a fling to change page; with minVelocity at 0, any
     * nonzero horizontal speed passes.
     */
    private int verticalMinDistance = 150;
    private int minVelocity         = 0;
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward fling (start x more than 150 beyond end x) moves forward in time, and a
        // rightward one moves back. Shorter flings do nothing, and false is returned either way.
        if (e1.getX() - e2.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity){// 向左手势
           nextData();
        }else if(e2.getX() - e1.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity){ // 向右手势
           lastData();
        }
        return false;
    }

    private void nextData(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (page == 0){
            try {
                Date date = format.parse(currentDay);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The same lenient rollover applies here: the day after a month's last day becomes
                // the 1st of the next month.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),(c.get(Calendar.DATE) + 1));
                getOneDataFromDb(format.format(c.getTimeInMillis()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if (page == 1){
            try {
                Date date = format.parse(curerntWeek);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),(c.get(Calendar.DATE) + 7));
                getWeekDataFromDb(format.format(c.getTimeInMillis()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.imgBtn_left)
    public void imgBtn_left(View v){
        lastData();
    }

    @OnClick(R.id.imgBtn_right)
    public void imgBtn_right(View v){
        nextData();
    }

    @OnClick(R.id.btnRight)
    public void onConnectedClickListener(View v){
        // Hands DeviceScanActivity to the launcherActivity helper inherited from BaseActivity.
        launcherActivity(DeviceScanActivity.class, null);
    }
}
