/*
 * Shows sleep statistics in two modes: a single day (page 0) and a seven-day week (page 1). Each
 * mode has its own yyyy-MM-dd cursor string, currentDay and currentWeek, and init sets both to
 * today before opening day mode. The day and week buttons switch modes and reuse each cursor's
 * last value. The image buttons and horizontal flings move the active cursor by one or seven days
 * through lastData and nextData, which redraw through getOneDataFromDb or getWeekDataFromDb. Those
 * two methods set page, the button states, the stat titles, which tip area is visible and the date
 * caption.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;
import com.draderio.app.view.ColumnarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SleepDetailActivity extends BaseActivity implements
		android.view.View.OnTouchListener, GestureDetector.OnGestureListener{
	
	@Bind(R.id.tv_left_bottom) TextView tv_left_bottom;
	@Bind(R.id.tv_left_bottom_num) TextView tv_left_bottom_num;
	@Bind(R.id.tv_left_top) TextView tv_left_top;
	@Bind(R.id.tv_left_top_num) TextView tv_left_top_num;
	@Bind(R.id.tv_right_top) TextView tv_right_top;
	@Bind(R.id.tv_right_top_num) TextView tv_right_top_num;
	@Bind(R.id.tv_right_bottom) TextView tv_right_bottom;
	@Bind(R.id.tv_right_bottom_num) TextView tv_right_bottom_num;
	
	@Bind(R.id.btn_day) Button btn_day;
	@Bind(R.id.btn_week) Button btn_week;
	@Bind(R.id.tv_week_notifi) TextView tv_week_notifi;
	@Bind(R.id.rel_sleep_tips) LinearLayout lin_day_sleep_tips;
	@Bind(R.id.tv_date) TextView tv_date;
	@Bind(R.id.columnarView) ColumnarView columnarView;
	
	private final String TAG = SleepDetailActivity.class.getName();
	
	// 当前页面:0 单天睡眠，1 睡眠趋势
	private int page = 0;
	/**
	 * Both cursors use the yyyy-MM-dd pattern; every navigation method parses them and reformats
	 * them with it.
	 */
	String currentDay;// 当前日期
	String currentWeek;// 当前周
	GestureDetector mGestureDetector;
	/**
	 * Minimum horizontal travel, in pixels, between the start and end of a fling before it counts
	 * as a step.
	 */
	private int verticalMinDistance = 150;
	/**
	 * With 0, any fling with a nonzero horizontal velocity passes the speed test.
	 */
	private int minVelocity = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity itself is the gesture listener; of its callbacks only onFling acts.
		mGestureDetector = new GestureDetector(this);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_sleep_detail, null);
		// The root view's touch listener returns false, so touches it sees stay unconsumed and can
		// reach onTouchEvent.
		view.setOnTouchListener(this);
		this.setContentView(view);
		ButterKnife.bind(this);
		init();
	}
    
    @OnClick(R.id.flLeft) public void onBackListener(View v) {
    	finish();
    }
    
    @OnClick(R.id.btnRight) public void onConnectedClickListener(View v) {
    	launcherActivity(DeviceScanActivity.class, null);
    }
    
    private void init() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Today's date goes into currentWeek, then into currentDay after the same fields are set
		// back, so both cursors start on the same string.
		currentWeek = sdf.format(calendar.getTime());
		calendar.set(year, month, day);
		currentDay = sdf.format(calendar.getTime());
		getOneDataFromDb(currentDay);
	}
    
    //切换到单天睡眠并显示指定日期
    private void getOneDataFromDb(String currentDay1) {
    	// 重置变量
		currentDay = currentDay1;
    	page = 0;
		// Day mode marks btn_day selected with white text and btn_week unselected with the
		// cl_007aff color; getWeekDataFromDb applies the reverse.
		btn_day.setSelected(true);
    	btn_day.setTextColor(getResources().getColor(R.color.white));
    	btn_week.setSelected(false);
    	btn_week.setTextColor(getResources().getColor(R.color.cl_007aff));
		// Day mode shows the sleep tips and hides the week notice, the opposite of week mode.
		lin_day_sleep_tips.setVisibility(View.VISIBLE);
		tv_week_notifi.setVisibility(View.INVISIBLE);
		// 每日睡眠质量数据
		columnarView.refresh(null, ColumnarView.WHAT_DAY_SLEEP, null);
		// 单天睡眠的统计项标题
		tv_left_top.setText(R.string.sleep_day_left_top);
		tv_right_top.setText(R.string.sleep_day_right_top);
		tv_left_bottom.setText(R.string.sleep_day_left_bottom);
		tv_right_bottom.setText(R.string.sleep_day_right_bottom);
		//底部日期更新
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        try {
	        Date Date1 = sdf.parse(currentDay1);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(Date1.getTime());
			int year = calendar.get(Calendar.YEAR);
			// Calendar months count from 0, so 1 is added for display. If parsing fails, the stack
			// trace is printed and tv_date keeps its previous text, although page and the buttons
			// have already changed.
			int month = calendar.get(Calendar.MONTH) + 1;
			int day2 = calendar.get(Calendar.DAY_OF_MONTH);
			tv_date.setText(year + getResources().getString(R.string.year)
					+ month + getResources().getString(R.string.month) + day2 + getResources().getString(R.string.day));
        } catch (ParseException e) {
         	e.printStackTrace();
        }
	}
    
    //切换到睡眠趋势并显示指定日期所在的一周
    private void getWeekDataFromDb(String currentDay1) {
		// 重置变量
    	currentWeek = currentDay1;
    	// Switching to week mode only updates page, the buttons, the titles, the visibility and
    	// the caption.
    	page = 1;
    	btn_day.setSelected(false);
    	btn_day.setTextColor(getResources().getColor(R.color.cl_007aff));
    	btn_week.setSelected(true);
    	btn_week.setTextColor(getResources().getColor(R.color.white));
		tv_left_top.setText(R.string.sleep_week_left_top);
		tv_right_top.setText(R.string.sleep_week_right_top);
		tv_left_bottom.setText(R.string.sleep_week_left_bottom);
		tv_right_bottom.setText(R.string.sleep_week_right_bottom);
		lin_day_sleep_tips.setVisibility(View.INVISIBLE);
		tv_week_notifi.setVisibility(View.VISIBLE);
		// 底部日期更新
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
		Calendar calendar = Calendar.getInstance();  
        try {
			calendar.setTime(sdf.parse(currentDay1));
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			// weekBase is the day of month just before that week's Sunday, because DAY_OF_WEEK
			// runs from 1 for Sunday to 7 for Saturday. Day 10 on a Wednesday (4) gives weekBase
			// 6, so the range runs from day 7 to day 13. Day 2 on a Friday (6) gives weekBase -4
			// and a start of -3, which the lenient Calendar rolls back into the previous month.
			int weekBase = calendar.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_WEEK);
			calendar.set(year, month, weekBase + 1);
			int lastYear = calendar.get(Calendar.YEAR);
			int lastMonth = calendar.get(Calendar.MONTH) + 1;
			int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
			// The range ends at weekBase + 7, the Saturday; a day past the month's length rolls
			// into the next month, and across a year end into the next year.
			calendar.set(year, month, weekBase + 7);
			int nextYear = calendar.get(Calendar.YEAR);
			int nextMonth = calendar.get(Calendar.MONTH) + 1;
			int nextDay = calendar.get(Calendar.DAY_OF_MONTH);
			String date = lastYear + getResources().getString(R.string.year)
					+ lastMonth + getResources().getString(R.string.month)
					+ lastDay + getResources().getString(R.string.day)
					+ "~" + nextYear + getResources().getString(R.string.year)
					+ nextMonth + getResources().getString(R.string.month)
					+ nextDay + getResources().getString(R.string.day);
			tv_date.setText(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}
    
    @OnClick(R.id.btn_day)
    public void btn_day(View v){//天睡眠
    	// Reuses currentDay, so coming back from week mode shows the last day viewed rather than
    	// today.
    	getOneDataFromDb(currentDay);
    }
    
    @OnClick(R.id.btn_week)
    public void btn_week(View v){//周睡眠
    	// Reuses currentWeek, which starts as today and then moves only by whole weeks.
    	getWeekDataFromDb(currentWeek);
    }

    @OnClick(R.id.flLeft)
    public void btnLeft(View v){
    	finish();
    }
    
    @OnClick(R.id.imgBtn_left) public void imgBtn_left(View v){
		lastData();
	}
    
    @OnClick(R.id.imgBtn_right) public void imgBtn_right(View v){
    	nextData();
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		// Touch events that reach the activity are fed to the gesture detector, so onFling can
		// fire.
		return mGestureDetector.onTouchEvent(event);
	}
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A leftward swipe (start x larger than end x by more than 150) shows the next day or
		// week, and a rightward one shows the previous. Shorter moves do nothing, and false is
		// returned either way.
		if (e1.getX() - e2.getX() > verticalMinDistance
				&& Math.abs(velocityX) > minVelocity) {
			nextData();
		} else if (e2.getX() - e1.getX() > verticalMinDistance
				&& Math.abs(velocityX) > minVelocity) {
			lastData();
		}
		return false;
	}
    
    //上一个数据
    private void lastData(){
    	// Only the cursor of the current page moves; the other keeps its value until the user
    	// switches mode.
    	if (page == 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
			Calendar calendar = Calendar.getInstance();  
			try {
				calendar.setTime(sdf.parse(currentDay));
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				// Day 0 rolls back into the previous month, so day 1 minus 1 gives that month's
				// last day. A parse failure leaves currentDay unchanged.
				calendar.set(year, month, day - 1);
				currentDay = sdf.format(calendar.getTime());
				getOneDataFromDb(currentDay);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (page == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();  
			try {
				calendar.setTime(sdf.parse(currentWeek));
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				// Stepping by seven days keeps the weekday, so the displayed Sunday-to-Saturday
				// range shifts by exactly one week.
				calendar.set(year, month, day - 7);
				currentWeek = sdf.format(calendar.getTime());
				getWeekDataFromDb(currentWeek);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
    }
    
    //下一个数据
    private void nextData() {
		if (page == 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
			Calendar calendar = Calendar.getInstance();  
			try {
				calendar.setTime(sdf.parse(currentDay));
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				// Overflow rolls forward: day 31 of a 31-day month plus 1 becomes day 1 of the
				// next month.
				calendar.set(year, month, day + 1);
				currentDay = sdf.format(calendar.getTime());
				getOneDataFromDb(currentDay);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (page == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();  
			try {
				calendar.setTime(sdf.parse(currentWeek));
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				// Adding seven days can cross a month or year end; the lenient Calendar normalizes
				// it before formatting.
				calendar.set(year, month, day + 7);
				currentWeek = sdf.format(calendar.getTime());
				getWeekDataFromDb(currentWeek);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * The remaining gesture callbacks are empty or return false; only a fling steps the view.
	 */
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
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}
}
