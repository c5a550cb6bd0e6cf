/*
 * Draws a circular progress ring with a centre text panel for one of five measurements: steps,
 * sleep, heart rate, heart-lung and blood pressure. The showFor attribute picks which one. The
 * caller pushes new values through setProgress. That method stores the raw value and three data
 * fields, wraps progress into the range 0..max, sets the ring colours for the current showFor and
 * requests a redraw. onDraw then computes a shared radius and hands off to one bank method. Every
 * bank method draws the same layers in order: inner fill, outer ring, progress arc. It then draws
 * its labels through CanvasUtil.
 */
package com.draderio.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.draderio.app.R;
import com.draderio.app.db.DeviceSp;
import com.draderio.app.utils.BloodStringUtils;
import com.draderio.app.utils.CanvasUtil;
import com.draderio.app.utils.HearLungUtils;

import java.util.Calendar;

public class RoundProgressBar extends View {

	/**
	 * Raw value from the last setProgress call, before wrapping. The bank methods compare it with
	 * 0 and max to choose between the no-data, in-progress and finished layouts.
	 */
	private int currentProgress = 0;// 当前进度值

	private Paint paint;

	private int ringColor; // 圆环的颜色

	private int ringProgressColor; // 圆环进度的颜色

	private float ringWidth; // 圆环的宽度

	private int textColor; // 圆心中间部分文字的颜色

	private float textSize; // 圆心中间部分文字的大小

	private int max; // 最大进度

	/**
	 * The wrapped value that the arc is drawn from, kept within 0..max whenever max is positive.
	 */
	private int progress; // 当前进度

	private int centreColor; // 圆心的颜色

	private boolean textIsDisplayable; // 是否显示中间的文字说明

	private int style; // displayFor的样式

	private int startAngle; // 其实角度

	private int showFor; // 进度条显示的设备

	private Context context;

	private String txtCenterLable; // 中间文字说明

	/**
	 * Meaning depends on showFor: a status code or error flag for blood pressure, a heart or
	 * heart-lung reading, or a sleep rating 0..3.
	 */
	private int data1;
	private int data3;
	/**
	 * Shown as the low blood-pressure value in mmHg.
	 */
	private long data2;

	boolean re = true;
	int beginY = 0;
	int interval = 0;

	public static final int STROKE = 0;
	public static final int FILL = 1;

	PaintFlagsDrawFilter pfd;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();

		paint.setAntiAlias(true);
		// Passed into the CanvasUtil reading calls so they draw with anti-aliasing and bitmap
		// filtering.
		pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// Attributes fall back to the literal defaults below when absent. The TypedArray must be
		// recycled once all reads are done.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		// 获取自定义属性和默认值
		ringColor = mTypedArray.getColor(R.styleable.RoundProgressBar_ringColor, 0xFF50C0E9);
		ringProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_ringProgressColor, 0xFFFFC641);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, 0xFFFF5F5F);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 25);
		ringWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_ringWidth, 10);

		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		progress = mTypedArray.getInt(R.styleable.RoundProgressBar_progress, 30);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		startAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_startAngle, -90);
		// A default of 0 makes setCicleCenter skip the inner fill unless a colour is given.
		centreColor = mTypedArray.getColor(R.styleable.RoundProgressBar_centreColor, 0x000000);
		// Selects the bank method in onDraw and the colours in setProgressColor. Values outside
		// 1..5 draw nothing.
		showFor = mTypedArray.getInteger(R.styleable.RoundProgressBar_showFor, 1);

		mTypedArray.recycle();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/**
		 * 画最外层的人圆环
		 */
		int vHeachtH = this.getHeight() / 2;
		int vHeachtW = this.getWidth() / 2;
		// Radius of the ring's centre line: half the smaller view dimension minus half the ring
		// width, so the stroke stays inside the view. It uses ringWidth as it stands now, which is
		// the attribute value on the first draw and, after that, the value the previous bank call
		// set.
		int centre = 0;

		if (vHeachtW > vHeachtH) {
			centre = (int) (vHeachtH - (ringWidth / 2));
		} else {
			centre = (int) (vHeachtW - (ringWidth / 2));
		}
		switch (showFor) {
			case 1:// 步数
				setStepBank(canvas, vHeachtH, vHeachtW, centre);
				break;
			case 2:// 睡眠
				setSleepBank(canvas, vHeachtH, vHeachtW, centre);
				break;
			case 3:// 心率
				setHeartRateBank(canvas, vHeachtH, vHeachtW, centre);
				break;
			case 4:// 心肺
				setHeartLungBank(canvas, vHeachtH, vHeachtW, centre);
				break;
			case 5:// 血压
				setBloodBank(canvas, vHeachtH, vHeachtW, centre);
				break;
		}
	}

	/**
	 * 画血压的进度bank
	 */
	private void setBloodBank(Canvas canvas, int vHeachtH, int vHeachtW, int centre) {
		// Resets the ring to 30% of the radius on every draw, overriding the ringWidth attribute.
		// With centre 100 the ring is 30 wide.
		setRingWidth((float) (centre * 0.3));
		setCicleCenter(canvas, vHeachtH, vHeachtW, centre); // 画内圆
		setCircleBig(canvas, vHeachtH, vHeachtW, centre, 0.05);// 画大圆

		// Once the test is finished, the arc is drawn at max for a full circle instead of the
		// wrapped progress.
		if (currentProgress >= max) {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, max);
		} else {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, progress);
		}
		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Style.FILL);
		CanvasUtil canvasUtil = new CanvasUtil(getContext(), canvas, mPaint, vHeachtW, vHeachtH, 0);
		canvasUtil.setLine(1.2, 0.15, R.color.cl_ACACAC);
		canvasUtil.setText(getResources().getString(R.string.txt_blood_test), R.color.cl_ACACAC, 0.15, 0.3);
		// 0 means no test yet. data1 == 1 shows the error text, anything else shows no data.
		if (currentProgress == 0) {
			// 未检测
			if (data1 == 1) {
				canvasUtil.setText(getResources().getString(R.string.txt_test_error), R.color.cl_ACACAC, 0.15, -0.25);
			} else {
				canvasUtil.setText(getResources().getString(R.string.txt_no_data), R.color.cl_ACACAC, 0.15, -0.25);
			}
		} else if (currentProgress >= max) {
			// data3 is turned into a status string. data1 and data2 are shown as the high and low
			// readings.
			String bloodStatus = BloodStringUtils.getBloodValue(getContext(), data3);
			// 完成检测
			canvasUtil.setText(bloodStatus, R.color.cl_ACACAC, 0.15, -0.1);
			canvasUtil.setText(getResources().getString(R.string.txt_blood_high) + data1 + "mmHg", R.color.cl_ACACAC, 0.12, -0.3);
			canvasUtil.setText(getResources().getString(R.string.txt_blood_low) + data2 + "mmHg", R.color.cl_ACACAC, 0.12, -0.5);
		} else {
			// 检测中
			canvasUtil.setText(getResources().getString(R.string.txt_testing), R.color.cl_ACACAC, 0.12, -0.1);
			canvasUtil.setProgress(progress, -0.4, 0.2);
		}

	}

	/**
	 * 画心肺的进度bank
	 */
	private void setHeartLungBank(Canvas canvas, int vHeachtH, int vHeachtW, int centre) {
		setRingWidth((float) (centre * 0.3));
		setCicleCenter(canvas, vHeachtH, vHeachtW, centre); // 画内圆
		setCircleBig(canvas, vHeachtH, vHeachtW, centre, 0.05);// 画大圆
		if (currentProgress >= max) {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, max);
		} else {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, progress);
		}
		CanvasUtil canvasUtil = new CanvasUtil(getContext(), canvas, paint, vHeachtW, vHeachtH, 0);
		if (currentProgress == 0) {
			// 当前未检测
			canvasUtil.setCurrentLungRate(0, 0.08, 0.3, Color.BLACK, pfd);
		} else if (currentProgress >= max) {
			// 完成检测
			canvasUtil.setCurrentLungRate(data1, 0.08, 0.3, Color.BLACK, pfd);

			// A type of -1 leaves the result text empty. Types 0..4 map to text through getValue.
			int type = HearLungUtils.getHearLungStatuc(context, data1);
			String txtType = "";
			if (type != -1) {
				txtType = getValue(type);
			}
			canvasUtil.setText(txtType, R.color.cl_ACACAC, 0.15, -0.55);
		} else {
			// 检测中
			canvasUtil.setText(getResources().getString(R.string.txt_testing), R.color.cl_ACACAC, 0.13, 0.05);
			canvasUtil.setProgress(progress, -0.55, 0.2);
		}
		// 画内圆,文字等控件
		canvasUtil.setLine(1.2, -0.1, R.color.cl_ACACAC);
		canvasUtil.setText(getResources().getString(R.string.txt_heart_lung_test), R.color.cl_ACACAC, 0.15, 0.3);
		canvasUtil.setText(getResources().getString(R.string.txt_test_result), R.color.cl_ACACAC, 0.13, -0.3);

	}

	/**
	 * Maps heart-lung levels 0..4 to their labels. Any other type gives an empty string.
	 */
	private String getValue(int type) {
		String txtType = "";
		if (type == 0) {
			txtType = getResources().getString(R.string.heart_lung_better);
		} else if (type == 1) {
			txtType = getResources().getString(R.string.heart_lung_good);
		} else if (type == 2) {
			txtType = getResources().getString(R.string.heart_lung_normal);
		} else if (type == 3) {
			txtType = getResources().getString(R.string.heart_lung_low);
		} else if (type == 4) {
			txtType = getResources().getString(R.string.heart_lung_bad);
		}

		return txtType;
	}

	/**
	 * 画心率的bank]
	 */
	private void setHeartRateBank(Canvas canvas, int vHeachtH, int vHeachtW, int centre) {
		setRingWidth((float) (centre * 0.3));
		setCicleCenter(canvas, vHeachtH, vHeachtW, centre); // 画内圆
		setCircleBig(canvas, vHeachtH, vHeachtW, centre, 0.05);// 画大圆

		if (currentProgress >= max) {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, max);
		} else {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, progress);
		}
		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Style.FILL);
		CanvasUtil canvasUtil = new CanvasUtil(getContext(), canvas, mPaint, vHeachtW, vHeachtH, 0);
		if (currentProgress == 0) {
			// 未检测
			// 画内圆,文字等控件
			canvasUtil.setText(getResources().getString(R.string.txt_heart_rate_test), R.color.cl_818181, 0.15, 0.3);
			canvasUtil.setLine(1.2, 0.15, R.color.cl_ACACAC);
			canvasUtil.setText(getResources().getString(R.string.txt_no_data), R.color.cl_ACACAC, 0.15, -0.25);
		} else if (currentProgress >= max) {
			// 完成检测
			canvasUtil.setCurrentHeartRate(data1, 0.3, Color.BLACK, pfd);
			// 画内圆,文字等控件
			canvasUtil.setText(getResources().getString(R.string.txt_heart_rate_test), R.color.cl_818181, 0.15, 0.3);
		} else {
			// 检测中
			if (data1 == 0) {
				// 未开始,显示进度
				canvasUtil.setLine(1.2, 0.15, R.color.cl_ACACAC);
				canvasUtil.setText(getResources().getString(R.string.txt_heart_rate_test), R.color.cl_ACACAC, 0.15, 0.3);
				canvasUtil.setText(getResources().getString(R.string.txt_testing), R.color.cl_818181, 0.12, -0.1);
				canvasUtil.setProgress(progress, -0.4, 0.2);
			} else {
				// 显示心跳

				canvasUtil.setCurrentHeartRate(data1, 0.3, Color.BLACK, pfd);
				// 画内圆,文字等控件
				canvasUtil.setText(getResources().getString(R.string.txt_heart_rate_test), R.color.cl_818181, 0.15, 0.3);
			}
		}

	}

	private String timeToDate(long data) {
		String result = "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(data);
		int mHour = calendar.get(Calendar.HOUR_OF_DAY);
		int mMinute = calendar.get(Calendar.MINUTE);
		result = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "  " + mHour + ":" + mMinute;
		return result;
	}

	/**
	 * 画睡眠的进度bank]
	 */
	private void setSleepBank(Canvas canvas, int vHeachtH, int vHeachtW, int centre) {
		setRingWidth((float) (centre * 0.3));
		setCicleCenter(canvas, vHeachtH, vHeachtW, centre); // 画内圆
		setCircleBig(canvas, vHeachtH, vHeachtW, centre, 0.05);// 画大圆
		// Sleep draws the wrapped progress with no full-circle case.
		setCicleProgress(canvas, vHeachtH, vHeachtW, centre, progress);

		int sleepHour, sleepMin;
		// max holds the sleep duration in minutes. For example, 450 splits into 7 h and 30 min.
		sleepHour = max / 60;
		sleepMin = max - (sleepHour * 60);
		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Style.FILL);
		CanvasUtil canvasUtil = new CanvasUtil(getContext(), canvas, mPaint, vHeachtW, vHeachtH, 0);
		// The returned y position places the divider line under the time text.
		int lineY = canvasUtil.setCurrentSleepTime(sleepHour, sleepMin, 0.3, Color.BLACK, pfd);
		// 画内圆,文字等控件
		canvasUtil.setText(getResources().getString(R.string.txt_sleep_time), R.color.cl_818181, 0.15, 0.3);

		canvasUtil.setLine(lineY, R.color.cl_ACACAC, -0.2);
		String sleepResult = getResources().getString(R.string.txt_no_data);
		// data1 is a sleep rating from 0 to 3. Any other value keeps the no-data text.
		if (data1 == 0) {
			// 睡眠非常好
			sleepResult = getResources().getString(R.string.sleep_better);
		} else if (data1 == 1) {
			// 睡眠良好
			sleepResult = getResources().getString(R.string.sleep_good);
		} else if (data1 == 2) {
			// 睡眠一般
			sleepResult = getResources().getString(R.string.sleep_normal);
		} else if (data1 == 3) {
			// 睡眠不好
			sleepResult = getResources().getString(R.string.sleep_bad);
		}
		canvasUtil.setText(sleepResult, R.color.cl_818181, 0.15, -0.4);
	}

	/**
	 * 画步数的部分
	 */
	private void setStepBank(Canvas canvas, int vHeachtH, int vHeachtW, int centre) {
		setRingWidth((float) (centre * 0.3));
		setCicleCenter(canvas, vHeachtH, vHeachtW, centre); // 画内圆
		setCircleBig(canvas, vHeachtH, vHeachtW, centre, 0.05);// 画大圆
		// The step total comes from stored device data, not from currentProgress. It decides both
		// the full ring and the completed text.
		int currentStep = DeviceSp.getStepNum(context);

		if (currentStep >= max) {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, max);
		} else {
			setCicleProgress(canvas, vHeachtH, vHeachtW, centre, progress);
		}

		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Style.FILL);
		// Unlike the other banks, this passes currentProgress into CanvasUtil, which then draws
		// the step count.
		CanvasUtil canvasUtil = new CanvasUtil(getContext(), canvas, mPaint, vHeachtW, vHeachtH, currentProgress);
		canvasUtil.setCurrentStep(0.3, Color.BLACK, pfd);
		// 画内圆,文字等控件
		canvasUtil.setText(getResources().getString(R.string.txt_step), R.color.cl_818181, 0.15, 0.3);
		if (currentStep >= max) {
			canvasUtil.setText(getResources().getString(R.string.txt_step_complete), R.color.cl_818181, 0.15, -0.4);
		} else {
			canvasUtil.setText(getResources().getString(R.string.txt_step_goal) + max, R.color.cl_818181, 0.15, -0.4);
		}
	}

	/**
	 * 画进度
	 * */
	private void setCicleProgress(Canvas canvas, int vHeack, int vWidth, int centre, int progress) {
		paint.setStrokeWidth(ringWidth);// 设置圆环的宽度
		paint.setColor(ringProgressColor); // 设置进度的颜色
		// Bounds the arc on the same centre line as the ring, so the arc covers the ring.
		RectF oval = new RectF(vWidth - centre, vHeack - centre, vWidth + centre, vHeack + centre); // 用于定义的圆弧的形状和大小的界限
		switch (style) {
		case STROKE:
			paint.setStyle(Paint.Style.STROKE);
			if (max > 0) {
				canvas.drawArc(oval, startAngle, progress * 360 / max, false, paint); // 根据进度画圆弧
			} else {
				canvas.drawArc(oval, startAngle, 0, false, paint); // 根据进度画圆弧
			}

			break;
		case FILL:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress > 0 && max > 0) {
				// useCenter is true in FILL style, so the arc is drawn as a pie wedge.
				canvas.drawArc(oval, startAngle, progress * 360 / max, true, paint); // 根据进度画圆弧
			} else {
				canvas.drawArc(oval, startAngle, 0, true, paint); // 根据进度画圆弧
			}
			break;
		}
	}

	/**
	 * 画圆的部分
	 */

	private void setCircleBig(Canvas canvas, int vHeach, int vWidth, int centre, double scale) {
		// 画圆圈
		paint.setColor(ringColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth((float) (ringWidth - vHeach * scale)); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿

		canvas.drawCircle(vWidth, vHeach, (float) (centre - vHeach * scale / 2), paint); // 画出圆环

	}

	private void setCicleCenter(Canvas cavas, int vHeach, int vWidth, int centre) {
		// 画内圆
		if (centreColor != 0) {
			paint.setAntiAlias(true); // 消除锯齿

			paint.setColor(centreColor);
			paint.setStyle(Paint.Style.FILL);// 设置实心
			cavas.drawCircle(vWidth, vHeach, centre, paint); // 画出圆环
		}

	}

	public synchronized int getMax() {
		return max;
	}

	
	/**
	 * Does not redraw. The new max takes effect at the next setProgress or draw.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	
	/**
	 * Negative values are ignored entirely, and the data fields keep their old values.
	 * postInvalidate lets this be called from a non-UI thread.
	 */
	public synchronized void setProgress(int currentProgress, int data1, long data2, int data3) {
		if (currentProgress < 0) {
			return;
		}
		this.data1 = data1;
		this.data2 = data2;
		this.data3 = data3;

		this.currentProgress = currentProgress;

		// 超过最大值时取余数,max为0时不处理
		while (max > 0 && currentProgress > max) {
			currentProgress = currentProgress % max;

		}
		this.progress = currentProgress;

		setProgressColor(this.progress);
		Log.i("msg", "---max:" + max + "-----progress:" + this.progress + "-----currentProgress:" + this.currentProgress + "------");
		postInvalidate();
	}

	public int getCircleColor() {
		return ringColor;
	}

	public void setCircleColor(int cricleColor) {
		this.ringColor = cricleColor;
	}

	public int getCircleProgressColor() {
		return ringProgressColor;
	}

	public void setCircleProgressColor(int cricleProgressColor) {
		this.ringProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getringWidth() {
		return ringWidth;
	}

	public void setRingWidth(float ringWidth) {
		this.ringWidth = ringWidth;
	}

	public void setTxtCenterLable(String txtCenterLable) {
		this.txtCenterLable = txtCenterLable;
	}

	/**
	 * Sets the background and progress colours for the current showFor. These take effect at the
	 * next draw, which setProgress triggers. For sleep with a positive max, both colours are the
	 * same blue.
	 */
	private void setProgressColor(int currentProgress) {
		switch (showFor) {
		case 1:// 步数
			setCircleColor(getResources().getColor(R.color.rb_grey_bg));
			setCircleProgressColor(getResources().getColor(R.color.cl_007aff));
			break;
		case 2:// 睡眠
			if (max > 0) {
				setCircleColor(getResources().getColor(R.color.cl_007aff));
				setCircleProgressColor(getResources().getColor(R.color.cl_007aff));

			} else {
				setCircleColor(getResources().getColor(R.color.rb_grey_bg));
				setCircleProgressColor(getResources().getColor(R.color.cl_007aff));

			}
			break;
		case 3:// 心率
			setCircleColor(getResources().getColor(R.color.rb_grey_bg));
			setCircleProgressColor(getResources().getColor(R.color.cl_007aff));

			break;
		case 4:// 心肺
			setCircleColor(getResources().getColor(R.color.rb_grey_bg));
			setCircleProgressColor(getResources().getColor(R.color.cl_007aff));
			break;
		case 5:// 血压
			setCircleColor(getResources().getColor(R.color.rb_grey_bg));
			setCircleProgressColor(getResources().getColor(R.color.cl_007aff));
			break;
		}
	}
}
