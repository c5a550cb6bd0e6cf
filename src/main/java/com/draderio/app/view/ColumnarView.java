/*
 * Draws one of six bar charts for steps, sleep or heart rate, by day or by week, chosen by the
 * mode passed to refresh. refresh stores the values, finds their maximum and requests a redraw.
 * onDraw then picks the axis labels for the mode and calls one draw method, which recomputes the
 * layout from the current view size on every pass. Day sleep reads its values as start/end time
 * pairs; the other charts draw one bar per value. Touch events record the finger position, and the
 * next draw highlights and labels the bar under it.
 */
package com.draderio.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draderio.app.R;

import java.util.ArrayList;

public class ColumnarView extends View{
	private String TAG = ColumnarView.class.getName();
	/**
	 * Chart mode, one of the WHAT_ constants; onDraw switches on it, and any other value falls
	 * back to the day step chart.
	 */
	private int what = WHAT_DAY_STEP;
	
	public static final int WHAT_DAY_STEP = 1;
	public static final int WHAT_WEEK_STEP = 2;
	public static final int WHAT_DAY_SLEEP = 3;
	public static final int WHAT_WEEK_SLEEP = 4;
	public static final int WHAT_DAY_HEART_RATE = 5;
	public static final int WHAT_WEEK_HEART_RATE = 6;
	
	//x轴上的时间标记
	private String[] xTitles = {getResources().getString(R.string.txt_time_2),
			getResources().getString(R.string.txt_time_6),
			getResources().getString(R.string.txt_time_10),
			getResources().getString(R.string.txt_time_14),
			getResources().getString(R.string.txt_time_18),
			getResources().getString(R.string.txt_time_22)};
	/**
	 * These labels are read from string resources while the view is constructed; instance
	 * initializers run after the View constructor has stored the context, so getResources is
	 * available here.
	 */
	private String[] step_day_title = {getResources().getString(R.string.txt_time_2),
			getResources().getString(R.string.txt_time_6),
			getResources().getString(R.string.txt_time_10),
			getResources().getString(R.string.txt_time_14),
			getResources().getString(R.string.txt_time_18),
			getResources().getString(R.string.txt_time_22)};
	private String[] sleep_day_title = {getResources().getString(R.string.txt_time_20),
			getResources().getString(R.string.txt_time_0),
			getResources().getString(R.string.txt_time_4),
			getResources().getString(R.string.txt_time_8),
			getResources().getString(R.string.txt_time_12),
			getResources().getString(R.string.txt_time_16)};
	private String[] heart_rate_day_title = {getResources().getString(R.string.txt_time_2),
			getResources().getString(R.string.txt_time_6),
			getResources().getString(R.string.txt_time_10),
			getResources().getString(R.string.txt_time_14),
			getResources().getString(R.string.txt_time_18),
			getResources().getString(R.string.txt_time_22)};
	/**
	 * Seven labels, one per weekly slot; drawWeek reads indices 0 to 6.
	 */
	private String[] step_week_title = {getResources().getString(R.string.SUN),
			getResources().getString(R.string.MON),
			getResources().getString(R.string.TUE),
			getResources().getString(R.string.WED),
			getResources().getString(R.string.THU),
			getResources().getString(R.string.FRI),
			getResources().getString(R.string.SAT)};
	/**
	 * Values for the current chart. The array is empty until refresh, so the bar loops draw
	 * nothing before the first call, and a null array draws only the axis.
	 */
	private long[] data = new long[]{};
	/**
	 * Scale for bar heights: a bar of value v rises v / max of YLen. refresh starts it at 1, so
	 * data of all zeros gives zero-height bars and no division by zero.
	 */
	private long max = 0;
	private long ave = 0;
	
	private Paint axisLinePaint;
	private Paint hLinePaint;
	private Paint titlePaint;
	private Paint recPaint;
	
	private int Xmark;//x轴标记间隔
	private int Ymark;//y轴标记间隔
	private int Xspace;//x轴的边距
	private int Yspace;//y轴的边距
	private int XLen;//x轴的实际长度
	private int YLen;//y轴的实际长度
	
	ArrayList<long[]> arr;
	
	PaintFlagsDrawFilter pfd;
	/**
	 * Last touch position in view coordinates; 0,0 when no finger is down, and refresh clears it
	 * so a new data set starts unhighlighted.
	 */
	float pointX;
	float pointY;
	/**
	 * True between a down or move event and the next up. While it is set, the automatic label on
	 * the maximum bar is suppressed, so only the touched bar is labelled.
	 */
	boolean isOnTouch;

	@SuppressLint("NewApi")
	public ColumnarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Draws through a software layer instead of the hardware-accelerated pipeline.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		init(context, attrs);
	}

	public ColumnarView(Context context) {
		this(context, null);
	}
	
	/**
	 * Replaces the data and mode, recomputes max and the integer average, resets touch state and
	 * schedules a redraw; postInvalidate may be called from a non-UI thread. Example: {3, 9, 4}
	 * gives max 9 and ave 16 / 3 = 5.
	 */
	public void refresh(long[] s, int what, ArrayList<long[]> arr) {
		// Reset before scanning so a smaller data set does not keep the previous maximum; values
		// below 1 never lower it.
		max = 1;
		data = s;
		this.what = what;
		this.arr = arr;
		if (data == null) {
			ave = 0;
		} else {
			int y = 0;
			for (int i = 0; i < s.length; i++) {
				y += s[i];
				if (max < s[i]) {
					max = s[i];
				}
			}
			// Integer division truncates the average.
			ave = y / s.length;
		}
		
		pointX = 0;
		pointY = 0;
		isOnTouch = false;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each branch points xTitles at the label set for the chart before drawing, since the draw
		// methods index xTitles directly. Colours set here on recPaint are replaced by the colours
		// the draw methods set before each rectangle.
		switch (what) {
		case WHAT_DAY_STEP:
			xTitles = step_day_title;
			drawStepDay(canvas);
			break;
		case WHAT_WEEK_STEP:
			xTitles = step_week_title;
			drawWeek(canvas, WHAT_WEEK_STEP);
			recPaint.setColor(getResources().getColor(R.color.cl_A5D1EE));
			break;
		case WHAT_DAY_SLEEP:
			xTitles = sleep_day_title;
			recPaint.setColor(getResources().getColor(R.color.cl_C3B4E2));
			drawSleepDay(canvas);
			break;
		case WHAT_WEEK_SLEEP:
			xTitles = step_week_title;
			recPaint.setColor(getResources().getColor(R.color.cl_C3B4E2));
			drawWeek(canvas, WHAT_WEEK_SLEEP);
			break;
		case WHAT_DAY_HEART_RATE:
			xTitles = heart_rate_day_title;
			drawHeartRateDay(canvas);
			break;
		case WHAT_WEEK_HEART_RATE:
			xTitles = step_week_title;
			recPaint.setColor(getResources().getColor(R.color.cl_F8B4D1));
			drawWeek(canvas, WHAT_WEEK_HEART_RATE);
			break;

		// Unknown modes draw the day step chart with whatever labels xTitles last held, which are
		// the day step labels at first.
		default:
			drawStepDay(canvas);
			break;
		}
		super.onDraw(canvas);
	}
	
	/**
	 * Creates the four paints with antialiasing and sets the axis and label colours; bar colours
	 * are chosen at draw time.
	 */
	private void init(Context context, AttributeSet attrs) {
		axisLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		recPaint = new Paint();
		axisLinePaint.setAntiAlias(true);
		hLinePaint.setAntiAlias(true);
		titlePaint.setAntiAlias(true);
		recPaint.setAntiAlias(true);
		xTitles = step_day_title;
		
		pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		axisLinePaint.setColor(getResources().getColor(R.color.cl_818181));
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(getResources().getColor(R.color.cl_818181));
		titlePaint.setTextSize(30);
		// At construction data is still the empty array, so this loop leaves max at 0; refresh
		// recomputes max before any bars can be drawn.
		for (int i = 0; i < data.length; i++) {
			if (max < data[i]) {
				max = data[i];
			}
		}
	}
	
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			isOnTouch = true;
			pointX = event.getX();
			pointY = event.getY();
			break;
			
		// Clearing the flag and position ends the highlight and brings back the maximum label on
		// the next draw.
		case MotionEvent.ACTION_UP:
			isOnTouch = false;
			pointX = 0;
			pointY = 0;
			break;
			
		default:
			break;
		}
		postInvalidate();
		return false;
	}

	/**
	 * Scratch x positions that the draw methods share, for the current tick and for the current
	 * bar's left edge; each draw pass reassigns them before use.
	 */
	int x = 0;
	int xRec = 0;
	
	/**
	 * Draws the day heart-rate chart in 24 equal slots, one bar per value starting at slot 0. For
	 * a 1080 by 500 view: XLen 972, Xmark 40, Xspace 54, YLen 420, Yspace 40, so the axis runs at
	 * y 460.
	 */
	private void drawHeartRateDay(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		
		XLen = (int) (w * 0.9);
		YLen = (int) (h * 0.84);
		
		// 24 slots across the axis, with the six labels placed at slots 2, 6, 10, 14, 18 and 22.
		Xmark = XLen / 24;
		
		Xspace = (int) (w * 0.05);//x轴
		Yspace = (int) (h * 0.08);//y轴
		
		axisLinePaint.setStrokeWidth((float) (YLen * 0.01));
		//绘制x轴
		canvas.drawLine(Xspace - 10, Yspace + YLen, Xspace + XLen, Yspace + YLen, axisLinePaint);
		
		// Ticks start two slots in and step four slots; with Xmark 40 and Xspace 54 they fall at x
		// 134, 294, 454, 614, 774 and 934. Each label is centred on its tick, one Yspace below the
		// axis.
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				x = Xspace + Xmark * 2;
			} else {
				x = x + Xmark * 4;
			}
			canvas.drawLine(x, Yspace + YLen - (int)(Yspace * 0.15), x, Yspace + YLen + (int)(Yspace * 0.15), axisLinePaint);
			
			titlePaint.setTextSize((float) (Yspace * 0.8));
			float titleWheight = titlePaint.measureText(xTitles[i]);
			canvas.drawText(xTitles[i], (x - titleWheight / 2), Yspace + YLen + Yspace, titlePaint);
		}
		
		// As in the other charts, a null array leaves just the axis.
		if (data == null) {
			return;
		}
		// Dashed stroke for the horizontal line that marks the maximum value.
		PathEffect effect = new DashPathEffect(new float[]{5,5}, 1);
		Paint paint  = new  Paint( Paint.ANTI_ALIAS_FLAG);  
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.cl_818181));
        paint.setStrokeWidth(3);
        paint.setPathEffect(effect);
		// The first pass paints every bar, so the labels drawn in the second pass are not covered
		// by later bars. Bar i fills slot i and is Xmark - 5 wide.
		for (int i = 0; i < data.length; i++) {
			if (i == 0) {
				xRec = Xspace;
			} else {
				xRec = Xspace + Xmark * i;
			}
			long value = data[i];
			//绘制方块
			Rect rc = new Rect();
			rc.left = xRec;
			rc.right = xRec + Xmark - 5;
			// Height is value / max of YLen, lifted by half the axis stroke width (YLen * 0.005)
			// so the bar sits on the axis line. With YLen 420, Yspace 40 and value == max, top is
			// 38 and bottom is 458.
			rc.top = (int) (Yspace + YLen - value * 1.0 / max * YLen) - (int)(YLen * 0.005);
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			// A bar that contains the touch point is painted in the lighter colour.
			if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
				recPaint.setColor(getResources().getColor(R.color.cl_FFD6E8));
			} else {
				recPaint.setColor(getResources().getColor(R.color.cl_F8B4D1));
			}
			canvas.drawRect(rc, recPaint);
		}
		
		// The second pass rebuilds the same rectangles to place labels. b lets only the first bar
		// equal to max get the maximum label and dashed line. With all-zero data max is 1, so
		// nothing matches and no maximum label appears.
		boolean b = false;
		for (int i = 0; i < data.length; i++) {
			if (i == 0) {
				xRec = Xspace;
			} else {
				xRec = Xspace + Xmark * i;
			}
			long value = data[i];
			Rect rc = new Rect();
			rc.left = xRec;
			rc.right = xRec + Xmark - 5;
			rc.top = (int) (Yspace + YLen - value * 1.0 / max * YLen) - (int)(YLen * 0.005);
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
				drawHeartRateTextMsg(canvas, w, value, rc);
			}
			//找出最大测量值
			if(max == value && b == false && !isOnTouch){
				// The dashed line sits at the bar's top without the half-stroke lift and spans the
				// full axis width.
				int y = (int) (Yspace + YLen - value * 1.0 / max * YLen);
				canvas.drawLine(Xspace, y, Xspace + XLen, y, paint);
				
				drawHeartRateTextMsg(canvas, w, value, rc);
				b=true;
			}
		}
		
		
		
	}
	
	/**
	 * Labels a bar with its value and the heart-rate unit. The text is centred over the bar and
	 * clamped to the range 0 to w minus the text width so it stays on screen, with its baseline 5
	 * pixels above the bar top.
	 */
	private void drawHeartRateTextMsg(Canvas canvas, int w, long value, Rect rc) {
		//绘制文本信息
		String str = value+getResources().getString(R.string.txt_heart_rate_unit);
		titlePaint.setStrokeWidth(0);
		titlePaint.setTextSize((float) (Yspace * 0.7));
		float iWidth = titlePaint.measureText(str);
		float fx = ((rc.left + rc.right)/2) - iWidth / 2;
		if (fx < 0) {
			fx = 0;
		}
		if (fx + iWidth > w) {
			fx = w - iWidth;
		}
		canvas.drawText(str, fx, rc.top - 5, titlePaint);
	}

	/**
	 * Draws the day sleep chart: the same axis and tick layout as the day step chart, then the
	 * sleep spans with markers at both ends.
	 */
	private void drawSleepDay(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		
		XLen = (int) (w * 0.9);
		YLen = (int) (h * 0.84);
		
		Xmark = XLen / 24;
		
		Xspace = (int) (w * 0.05);//x轴
		Yspace = (int) (h * 0.08);//y轴
		
		axisLinePaint.setStrokeWidth((float) (YLen * 0.01));
		//绘制x轴
		canvas.drawLine(Xspace - 10, Yspace + YLen, Xspace + XLen, Yspace + YLen, axisLinePaint);
		
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				x = Xspace + Xmark * 2;
			} else {
				x = x + Xmark * 4;
			}
			canvas.drawLine(x, Yspace + YLen - (int)(Yspace * 0.15), x, Yspace + YLen + (int)(Yspace * 0.15), axisLinePaint);
			
			titlePaint.setTextSize((float) (Yspace * 0.8));
			float titleWheight = titlePaint.measureText(xTitles[i]);
			canvas.drawText(xTitles[i], (x - titleWheight / 2), Yspace + YLen + Yspace, titlePaint);
		}
		
		if (data == null) {
			return;
		}
		
		// Both flags are true, so the first and last spans get their dashed marker and time label.
		sleepDay(canvas, w, data, true, true);
	}
	
	/**
	 * Reads ss as start/end pairs; the body advances i once more, so each iteration handles ss[i]
	 * and ss[i + 1], and the length must be even. A time t maps to x = Xspace + XLen * (t - 64800)
	 * / 86400, so t = 64800 sits at the left end of the axis and t = 151200 at the right.
	 */
	private void sleepDay(Canvas canvas, int w, long[] ss, boolean isStart, boolean isEnd) {
		for (int i = 0; i < ss.length; i++) {
			long start = ss[i] - 64800;
			long end = ss[i+1] - 64800;
			
			//绘制睡眠区域
			Rect rc = new Rect();
			// Example: with Xspace 54 and XLen 972, a start of 90000 gives 25200 / 86400 ≈ 0.29
			// and a left edge of 337.
			rc.left = (int) (Xspace + XLen * ((double)start / 86400));
			rc.right = (int) (Xspace + XLen * ((double)end / 86400));
			// Each pair is drawn as a shorter bar that runs from 30% of YLen down to the axis.
			rc.top = (int) (Yspace + YLen * (0.3));
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			recPaint.setColor(getResources().getColor(R.color.rb_sleep_thin_bg));
			canvas.drawRect(rc, recPaint);
			
			//绘制深睡区域
			if (i != 0) {
				if (ss[i+1] == ss[i]) {
					if (ss[i - 1] != ss[i - 2]) {
						rc = new Rect();
						rc.left = (int) (Xspace + XLen * ((ss[i - 1] - 64800) / 86400.0));
						rc.right = (int) (Xspace + XLen * ((double)start / 86400));
						rc.top = (int) (Yspace + YLen * (0.2)) - (int)(YLen * 0.005);
						rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
						recPaint.setColor(getResources().getColor(R.color.rb_sleep_deep_bg));
						canvas.drawRect(rc, recPaint);
					}
				} else {
					rc = new Rect();
					rc.left = (int) (Xspace + XLen * ((ss[i - 1] - 64800) / 86400.0));
					rc.right = (int) (Xspace + XLen * ((double)start / 86400));
					rc.top = (int) (Yspace + YLen * (0.2)) - (int)(YLen * 0.005);
					rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
					recPaint.setColor(getResources().getColor(R.color.rb_sleep_deep_bg));
					canvas.drawRect(rc, recPaint);
				}
			}
			
			// For the first pair, a dashed vertical line marks the start, and its clock time is
			// printed half an Xspace to the left of it, clamped at x 0.
			if (i == 0 && isStart) {
				PathEffect effect = new DashPathEffect(new float[]{5,5}, 1);
				Paint paint  = new  Paint( Paint.ANTI_ALIAS_FLAG);  
		        paint.setStyle(Paint.Style.STROKE);
		        paint.setColor(getResources().getColor(R.color.cl_818181));
		        paint.setStrokeWidth(3);
		        paint.setPathEffect(effect);
		        int x = (int) (Xspace + XLen * ((double)start / 86400));
		        canvas.drawLine(x, (float) (Yspace + YLen * 0.05), x, Yspace + YLen, paint);
		        
		        titlePaint.setStrokeWidth(0);
		        // The values are read as seconds, 3600 to an hour and 60 to a minute. Hours past
		        // 23 wrap once, so 90000 gives 25 h and prints as 01:00.
		        int h = (int) (ss[0] / 3600);
				int m = (int) ((ss[0] - h * 60 * 60) / 60);
				if (h > 23) {
					h = h - 24;
				}
				String str = getSleepTime(h, m, 1);
				titlePaint.setTextSize((float) (Yspace * 0.7));
				float iWidth = titlePaint.measureText(str);
				float fx = (float) (x - iWidth - Xspace * 0.5);
				if (fx < 0) {
					fx = 0;
				}
				canvas.drawText(str, fx, (float) (Yspace + YLen * 0.15), titlePaint);
			}
			
			// Moves i to this pair's end index; with the loop increment, the next iteration starts
			// at the next pair.
			i++;
			// Only the last pair gets the end marker, with its time printed half an Xspace to the
			// right of the line. If the label would start past w, it is moved to end 5 pixels
			// before the right edge.
			if (i + 1 == ss.length && isEnd) {
				PathEffect effect = new DashPathEffect(new float[]{5,5}, 1);
				Paint paint  = new  Paint( Paint.ANTI_ALIAS_FLAG);  
		        paint.setStyle(Paint.Style.STROKE);
		        paint.setColor(getResources().getColor(R.color.cl_818181));
		        paint.setStrokeWidth(3);
		        paint.setPathEffect(effect);
		        int x = (int) (Xspace + XLen * ((double)end / 86400));
		        float fx = x;
		        canvas.drawLine(fx, (float) (Yspace + YLen * 0.05), fx, Yspace + YLen, paint);
		        
		        titlePaint.setStrokeWidth(0);
		        int h = (int) (ss[i] / 3600);
				int m = (int) ((ss[i] - h * 60 * 60) / 60);
				if (h > 23) {
					h = h - 24;
				}
				String str = getSleepTime(h, m, 1);
				titlePaint.setTextSize((float) (Yspace * 0.7));
				float iWidth = titlePaint.measureText(str);
				float fx2 = (float) (x + Xspace * 0.5);
				if (fx2 > w) {
					fx2 = w - iWidth - 5;
				}
				canvas.drawText(str, fx2, (float) (Yspace + YLen * 0.15), titlePaint);
			}
		}
	
	}
	
	/**
	 * Pads h and m to two digits. what 1 joins them with a colon, so (7, 5, 1) gives "07:05"; what
	 * 2 appends the hour and minute strings after each number.
	 */
	private String getSleepTime(int h, int m, int what) {
		StringBuffer str = new StringBuffer();
		if (h >= 10) {
			str.append(h);
		} else {
			str.append(0).append(h);
		}
		if (what == 1) {
			str.append(":");
		} else if (what == 2) {
			str.append(getResources().getString(R.string.hour));
		}
		if (m >= 10) {
			str.append(m);
		} else {
			str.append(0).append(m);
		}
		if (what == 2) {
			str.append(getResources().getString(R.string.minute));
		}
		return str.toString();
	}

	/**
	 * Draws the day step chart with the same 24-slot layout, two passes and label rule as the
	 * heart-rate day chart, but without the dashed maximum line.
	 */
	private void drawStepDay(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		
		XLen = (int) (w * 0.9);
		YLen = (int) (h * 0.84);
		
		Xmark = XLen / 24;
		
		Xspace = (int) (w * 0.05);//x轴
		Yspace = (int) (h * 0.08);//y轴
		
		axisLinePaint.setStrokeWidth((float) (YLen * 0.01));
		//绘制x轴
		canvas.drawLine(Xspace - 10, Yspace + YLen, Xspace + XLen, Yspace + YLen, axisLinePaint);
		
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				x = Xspace + Xmark * 2;
			} else {
				x = x + Xmark * 4;
			}
			canvas.drawLine(x, Yspace + YLen - (int)(Yspace * 0.15), x, Yspace + YLen + (int)(Yspace * 0.15), axisLinePaint);
			
			titlePaint.setTextSize((float) (Yspace * 0.8));
			float titleWheight = titlePaint.measureText(xTitles[i]);
			canvas.drawText(xTitles[i], (x - titleWheight / 2), Yspace + YLen + Yspace, titlePaint);
		}
		
		if (data == null) {
			return;
		}
		for (int i = 0; i < data.length; i++) {
			if (i == 0) {
				xRec = Xspace;
			} else {
				xRec = Xspace + Xmark * i;
			}
			long value = data[i];
			//绘制方块
			Rect rc = new Rect();
			rc.left = xRec;
			rc.right = xRec + Xmark - 5;
			rc.top = (int) (Yspace + YLen - value * 1.0 / max * YLen) - (int)(YLen * 0.005);
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
				recPaint.setColor(getResources().getColor(R.color.cl_B4E1FF));
			} else {
				recPaint.setColor(getResources().getColor(R.color.cl_A5D1EE));
			}
			canvas.drawRect(rc, recPaint);
		}
		
		boolean b = false;
		for (int i = 0; i < data.length; i++) {
			if (i == 0) {
				xRec = Xspace;
			} else {
				xRec = Xspace + Xmark * i;
			}
			long value = data[i];
			Rect rc = new Rect();
			rc.left = xRec;
			rc.right = xRec + Xmark - 5;
			rc.top = (int) (Yspace + YLen - value * 1.0 / max * YLen) - (int)(YLen * 0.005);
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
				drawStepDayTextMsg(canvas, w, value, rc);
			}
			//找出最大测量值
			if(max == value && b == false && !isOnTouch){
				drawStepDayTextMsg(canvas, w, value, rc);
				b=true;
			}
		}
	}

	/**
	 * Same placement as the heart-rate label, with the step unit after the value.
	 */
	private void drawStepDayTextMsg(Canvas canvas, int w, long value, Rect rc) {
		//绘制文本信息
		String str = value+getResources().getString(R.string.txt_step_unit);
		titlePaint.setStrokeWidth(0);
		titlePaint.setTextSize((float) (Yspace * 0.7));
		float iWidth = titlePaint.measureText(str);
		float fx = ((rc.left + rc.right)/2) - iWidth / 2;
		if (fx < 0) {
			fx = 0;
		}
		if (fx + iWidth > w) {
			fx = w - iWidth;
		}
		canvas.drawText(str, fx, rc.top - 5, titlePaint);
	}
	
	/**
	 * Draws a weekly chart in 7 slots; what selects the bar colours and the label format. For
	 * width 1080: XLen 972, Xmark 138 and Xspace 54, so the first tick and bar start at x 84.
	 */
	private void drawWeek(Canvas canvas, int what) {
		int w = getWidth();
		int h = getHeight();
		
		XLen = (int) (w * 0.9);
		YLen = (int) (h * 0.84);
		
		Xmark = XLen / 7;
		
		Xspace = (int) (w * 0.05);//x轴
		Yspace = (int) (h * 0.08);//y轴
		
		axisLinePaint.setStrokeWidth((float) (YLen * 0.01));
		//绘制x轴
		canvas.drawLine(Xspace - 10, Yspace + YLen, Xspace + XLen, Yspace + YLen, axisLinePaint);
		
		// Each tick sits at a bar's left edge, 30 pixels past Xspace. Labels sit 0.9 Yspace below
		// the axis, a little higher than in the day charts.
		for (int i = 0; i < 7; i++) {
			if (i == 0) {
				x = Xspace + 30;
			} else {
				x = x + Xmark;
			}
			canvas.drawLine(x, Yspace + YLen - (int)(Yspace * 0.15), x, Yspace + YLen + (int)(Yspace * 0.15), axisLinePaint);
			
			titlePaint.setTextSize((float) (Yspace * 0.8));
			float titleWheight = titlePaint.measureText(xTitles[i]);
			canvas.drawText(xTitles[i], (x - titleWheight / 2), Yspace + YLen + (int)(Yspace * 0.9), titlePaint);
		}
		if (data == null) {
			return;
		}
		for (int i = 0; i < data.length; i++) {
			if (i == 0) {
				xRec = Xspace + 30;
			} else {
				xRec = Xspace + 30 + Xmark * i;
			}
			long value = data[i];
			//绘制方块
			Rect rc = new Rect();
			rc.left = xRec;
			// Bars are half a slot wide, which leaves half a slot between them; with Xmark 138 the
			// first bar spans x 84 to 153.
			rc.right = xRec + (Xmark / 2);
			rc.top = (int) (Yspace + YLen - value * 1.0 / max * YLen) - (int)(YLen * 0.005);
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			
			// Each week mode uses a lighter colour for the touched bar and its base colour
			// otherwise.
			switch (what) {
			case WHAT_WEEK_STEP:
				if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
					recPaint.setColor(getResources().getColor(R.color.cl_B4E1FF));
				} else {
					recPaint.setColor(getResources().getColor(R.color.cl_A5D1EE));
				}
				break;
			case WHAT_WEEK_SLEEP:
				if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
					recPaint.setColor(getResources().getColor(R.color.cl_D4C4F3));
				} else {
					recPaint.setColor(getResources().getColor(R.color.cl_C3B4E2));
				}
				break;
			case WHAT_WEEK_HEART_RATE:
				if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
					recPaint.setColor(getResources().getColor(R.color.cl_FFD6E8));
				} else {
					recPaint.setColor(getResources().getColor(R.color.cl_F8B4D1));
				}
				break;
			}
			
			canvas.drawRect(rc, recPaint);
		}
		
		boolean b = false;
		// Label pass, as in the day charts: the touched bar is labelled, and so is the first bar
		// equal to max while no finger is down.
		for (int i = 0; i < data.length; i++) {
			if (i == 0) {
				xRec = Xspace + 30;
			} else {
				xRec = Xspace + 30 + Xmark * i;
			}
			long value = data[i];
			Rect rc = new Rect();
			rc.left = xRec;
			rc.right = xRec + (Xmark / 2);
			rc.top = (int) (Yspace + YLen - value * 1.0 / max * YLen) - (int)(YLen * 0.005);
			rc.bottom = Yspace + YLen - (int)(YLen * 0.005);
			if (pointX >= rc.left && pointX <= rc.right && pointY >= rc.top && pointY <= rc.bottom) {
				drawWeekTextMsg(canvas, what, w, value, rc);
			}
			//找出最大测量值
			if(max == value && b == false && !isOnTouch){
				drawWeekTextMsg(canvas, what, w, value, rc);
				b=true;
			}
		}
	}
	
	/**
	 * Builds the label for a week bar; any mode other than the three week modes leaves it empty.
	 */
	private void drawWeekTextMsg(Canvas canvas, int what, int w, long value, Rect rc) {
		//绘制文本信息
		String str = "";
		switch (what) {
			case WHAT_WEEK_STEP:
				str = value+getResources().getString(R.string.txt_step_unit);
				break;
			case WHAT_WEEK_HEART_RATE:
				str = value+getResources().getString(R.string.txt_heart_rate_unit);
				break;
			case WHAT_WEEK_SLEEP:
				// Sleep values are read as minutes: 455 gives 7 and 35, printed without zero
				// padding, unlike getSleepTime.
				int h = (int) (value / 60);
				int m = (int) (value - h * 60);
				str = h+getResources().getString(R.string.hour)+m+getResources().getString(R.string.minute);
				break;
		}
		titlePaint.setStrokeWidth(0);
		titlePaint.setTextSize((float) (Yspace * 0.7));
		float iWidth = titlePaint.measureText(str);
		// The label is centred over the bar and clamped to the view's width, with its baseline 5
		// pixels above the bar top.
		float fx = ((rc.left + rc.right)/2) - iWidth / 2;
		if (fx < 0) {
			fx = 0;
		}
		if (fx + iWidth > w) {
			fx = w - iWidth;
		}
		canvas.drawText(str, fx, rc.top - 5, titlePaint);
	}
}
