/*
 * Shows heart rate as a bar chart, either per hour of one day or per day of one week, with buttons
 * and horizontal flings to move between days or weeks. onCreate binds the views and calls init,
 * which sets both the day and week cursors to today and draws the day view. getOneDataFromDb and
 * getWeekDataFromDb each fill a bucket array, set page to 0 or 1, highlight the matching tab
 * button, refresh ColumnarView and write the date label. nextData and lastData read page to decide
 * whether to step currentDay by one day or currentWeek by seven days, and then redraw. The cursors
 * are "yyyy-MM-dd" strings shared by these methods and are parsed back into a Calendar each time
 * they are used.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;
import com.draderio.app.db.UserSp;
import com.draderio.app.view.ColumnarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HeartRateDetailActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    private final String TAG = HeartRateDetailActivity.class.getName();

    @Bind(R.id.tv_date)
    TextView tv_date;
    HeartRateDetailActivity mContext;

    @Bind(R.id.btn_day)
    Button btn_day;

    @Bind(R.id.btn_week)
    Button btn_week;

    @Bind(R.id.columnarView)
    ColumnarView columnarView;

    private int[] data;
    /**
     * Hourly averages: 24 buckets indexed by hour, reallocated on every day redraw.
     */
    private long[] data_day;
    /**
     * Daily averages: 7 buckets indexed by Calendar.DAY_OF_WEEK minus one, so Sunday is index 0
     * and Saturday is index 6.
     */
    private long[] data_week;

    /**
     * Day cursor as a "yyyy-MM-dd" string, moved by nextData and lastData while page is 0.
     */
    String currentDay;

    /**
     * Week cursor: any day inside the shown week, as "yyyy-MM-dd". It is kept apart from
     * currentDay, so each tab returns to the last day or week viewed on it.
     */
    String currentWeek;

    //0天 1周
    int page = 0;

    /**
     * Minimum horizontal travel, in pixels, that onFling needs before it changes the page.
     */
    private int verticalMinDistance = 150;
    /**
     * With 0, any fling with nonzero horizontal velocity passes the speed check.
     */
    private int minVelocity = 0;

    GestureDetector mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The activity itself is the listener; onTouchEvent feeds it the touches the activity
        // receives.
        mGestureDetector = new GestureDetector(this);
        View view = getLayoutInflater().inflate(R.layout.activity_heart_rate_detail, null);
        setContentView(view);
        // Binding must follow setContentView so the required views exist, and init then uses
        // btn_day, btn_week and columnarView.
        ButterKnife.bind(this);

        init();
        UserSp.getUserId(getApplicationContext());
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View v) {
        finish();
    }

    @OnClick(R.id.btnRight)
    public void onConnectedClickListener(View v) {
        launcherActivity(DeviceScanActivity.class, null);
    }


    /**
     * Both cursors start at today's date from the device clock, and the day view is drawn first,
     * which leaves page at 0.
     */
    private void init() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        now.setTimeInMillis(System.currentTimeMillis());
        currentDay = df.format(now.getTime());

        currentWeek = currentDay;


        getOneDataFromDb(currentDay);
    }

    /**
     * Builds the week chart. Each map entry is keyed by a "yyyy-MM-dd" date and holds a list of
     * values, and that day's average lands in data_week at DAY_OF_WEEK minus one. The label is
     * computed from the currentWeek field.
     */
    private void getWeekDataFromDb(String week) {
        page = 1;
        HashMap<String, ArrayList<Double>> hashMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        data_week = new long[7];
        // A day with no entry keeps its bucket at 0, because the array is freshly allocated.
        for (String key : hashMap.keySet()) {
            ArrayList<Double> doublesL = hashMap.get(key);
            Double hr = 0.0;
            int num = 0;
            for (Double ds : doublesL) {
                // Values of zero or below are counted in num and left out of both the sum and the
                // divisor.
                if (ds > 0) {
                    // Each positive value is taken as a beat interval in milliseconds and turned
                    // into beats per minute: 800 gives 75 and 1000 gives 60.
                    Double du = 60 * 1000 / ds;
                    hr = hr + du;
                } else {
                    num += 1;
                }
            }
            try {
                calendar.setTime(df.parse(key));
                int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // The average is taken over positive entries and rounded with Math.rint, where
                // halves go to the even neighbour. For example, 75 and 60 sum to 135, which
                // divided by 2 is 67.5 and is stored as 68.
                data_week[dayForWeek - 1] = ((long) (Math.rint(hr / (doublesL.size() - num))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Swaps the selected state and text colours so the week tab is highlighted and the day tab
        // is not.
        btn_day.setSelected(false);
        btn_day.setTextColor(getResources().getColor(R.color.cl_007aff));
        btn_week.setSelected(true);
        btn_week.setTextColor(getResources().getColor(R.color.white));
        columnarView.refresh(data_week, ColumnarView.WHAT_WEEK_HEART_RATE, null);
        try {
            calendar.setTime(df.parse(currentWeek));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Subtracting DAY_OF_WEEK (Sunday is 1) and adding 1 gives the Sunday that starts the
            // week; adding 7 instead gives the Saturday. For example, day 10 on a Wednesday (4)
            // gives 10 - 4 = 6, so the range runs from day 7 to day 13.
            currentDay = currentDay - dayOfWeek;
            // Calendar is lenient by default, so a day number of 0 or below, or past the end of
            // the month, rolls into the adjacent month or year. Reading the fields back therefore
            // gives the real ends of the range.
            calendar.set(year, month, currentDay + 1);
            int fromYear = calendar.get(Calendar.YEAR);
            // MONTH is zero-based, hence the +1 for display.
            int fromMonth = calendar.get(Calendar.MONTH) + 1;
            int fromDay = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.set(year, month, currentDay + 7);
            int endYear = calendar.get(Calendar.YEAR);
            int endMonth = calendar.get(Calendar.MONTH) + 1;
            int endDay = calendar.get(Calendar.DAY_OF_MONTH);
            // The range is shown as two localized year-month-day dates joined by "~".
            String date = fromYear + getResources().getString(R.string.year) + fromMonth + getResources().getString(R.string.month) + fromDay + getResources().getString(R.string.day) + "~" + endYear + getResources().getString(R.string.year) + endMonth + getResources().getString(R.string.month) + endDay + getResources().getString(R.string.day);
            tv_date.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    //获取某一天的心率
    private void getOneDataFromDb(String day) {
        // Builds the day chart. The map is keyed by hour 0 to 23, and each hour's average goes to
        // the same index in data_day; an hour with no entry stays 0.
        page = 0;
        HashMap<Integer, ArrayList<Double>> hashMap = new HashMap<>();
        data_day = new long[24];
        for (int i = 0; i < data_day.length; i++) {
            ArrayList<Double> doublesL = hashMap.get(i);
            if (doublesL == null) {
                data_day[i] = 0;
            } else {

                Double hr = 0.0;
                int size = doublesL.size();
                int num = 0;
                for (Double ds : doublesL) {
                    if (ds > 0) {
                        Double du = 60 * 1000 / ds;
                        hr = hr + du;
                    } else {
                        num += 1;
                    }

                }
                // Averages the same way as the week view: positive values become 60000 divided by
                // the value, and the sum is divided by the count of positive values and rounded
                // with Math.rint.
                data_day[i] = ((long) (Math.rint(hr / (size - num))));
            }

        }
        // Highlights the day tab and clears the week tab.
        btn_day.setSelected(true);
        btn_day.setTextColor(getResources().getColor(R.color.white));
        btn_week.setSelected(false);
        btn_week.setTextColor(getResources().getColor(R.color.cl_007aff));
        columnarView.refresh(data_day, ColumnarView.WHAT_DAY_HEART_RATE, null);
        // The label is built from the currentDay field, not from the day argument.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(currentDay);//注意：SimpleDateFormat构造函数的样式与strDate的样式必须相符
            Calendar calendar = Calendar.getInstance();


            calendar.setTimeInMillis(date.getTime());
            int year = calendar.get(Calendar.YEAR);
            // MONTH is zero-based, so 1 is added for display.
            int month = calendar.get(Calendar.MONTH) + 1;
            // This int shadows the currentDay field only inside the try block.
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            String currentDate = year + getResources().getString(R.string.year) + month + getResources().getString(R.string.month) + currentDay + getResources().getString(R.string.day);
            tv_date.setText(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws from the saved day cursor without moving it.
     */
    @OnClick(R.id.btn_day)
    public void btn_day(View view) {
        getOneDataFromDb(currentDay);
    }

    /**
     * Redraws from the saved week cursor without moving it.
     */
    @OnClick(R.id.btn_week)
    public void btn_week(View view) {
        getWeekDataFromDb(currentWeek);
    }

    /**
     * Bound to flLeft together with onBackListener; the binder calls both on one click, and each
     * calls finish.
     */
    @OnClick(R.id.flLeft)
    public void btnLeft(View view) {
        finish();
    }

    /**
     * Steps back one day or one week, depending on page.
     */
    @OnClick(R.id.imgBtn_left)
    public void imgBtn_left(View view) {
        lastData();
    }

    /**
     * Steps forward one day or one week, depending on page.
     */
    @OnClick(R.id.imgBtn_right)
    public void imgBtn_right(View view) {
        nextData();
    }

    /**
     * Every touch that reaches the activity goes to the detector, and the detector's result is
     * returned as the handled flag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent even) {
        return mGestureDetector.onTouchEvent(even);
    }

    @Override
    public boolean onDown(MotionEvent even) {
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
        // A leftward fling (start X more than 150 px right of the end) shows the next day or week,
        // and a rightward one shows the previous. Returning false reports the fling as not
        // consumed either way.
        if (e1.getX() - e2.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {
            nextData();
        } else if (e2.getX() - e1.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {
            lastData();
        }
        return false;
    }

    /**
     * With page 0 this moves currentDay forward one day; with page 1 it moves currentWeek forward
     * seven days. The cursor is updated before the redraw so the label shows the new date, and any
     * other page value does nothing.
     */
    private void nextData() {
        if (page == 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(df.parse(currentDay));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                // The lenient Calendar rolls day 31 + 1 into the first of the next month, and past
                // December into January of the next year.
                calendar.set(year, month, day + 1);
                currentDay = df.format(calendar.getTime());
                getOneDataFromDb(currentDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (page == 1) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(df.parse(currentWeek));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                // Moving seven days keeps the same weekday, so the cursor lands inside the
                // following week.
                calendar.set(year, month, day + 7);
                currentWeek = df.format(calendar.getTime());
                getWeekDataFromDb(currentWeek);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors nextData, moving the matching cursor back one day or seven days and then redrawing.
     */
    private void lastData() {
        if (page == 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(df.parse(currentDay));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                // Day 1 minus 1 becomes day 0, which the lenient Calendar resolves to the last day
                // of the previous month.
                calendar.set(year, month, day - 1);
                currentDay = df.format(calendar.getTime());
                getOneDataFromDb(currentDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (page == 1) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(df.parse(currentWeek));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                // Seven days back lands on the same weekday of the preceding week.
                calendar.set(year, month, day - 7);
                currentWeek = df.format(calendar.getTime());
                getWeekDataFromDb(currentWeek);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
