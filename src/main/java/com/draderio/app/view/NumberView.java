/*
 * Shows an integer as a row of up to nine digit images followed by a unit label, or a rounded
 * decimal as a single rendered bitmap. init builds nine ImageViews from the highest place (iv9)
 * down to the ones place (iv1), then the unit TextView, all hidden at first, and reads the digit
 * style, unit text and unit size from XML. setValue(long) and setProgressValue(long) split the
 * number into decimal places. They pick one drawable per place through getBigNum or getSmallNum,
 * according to isBigNum, and hide the places above the number's length. setValue(float) instead
 * hands a rounded value to NumToBitmapUtils.
 */
package com.draderio.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderio.app.R;
import com.draderio.app.utils.NumToBitmapUtils;

import java.math.BigDecimal;

public class NumberView extends LinearLayout {

	/**
	 * Digit slots named by decimal place: iv9 holds the hundred-millions place and iv1 the ones
	 * place; they are added to the row in that order, so the highest place is leftmost.
	 */
	private ImageView iv9, iv8, iv7, iv6, iv5, iv4, iv3, iv2, iv1;
	private TextView tvUnit;
	
	/**
	 * Chooses the num_big_* drawables over the num_small_* ones; it is read from XML in init and
	 * changed by setBigNum, and it affects only digits set after it changes.
	 */
	private boolean isBigNum;
	
	@SuppressLint("NewApi")
	public NumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	public NumberView(Context context) {
		this(context,null);
	}

	public NumberView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	private void init(AttributeSet attrs) {

		setOrientation(HORIZONTAL);
		Context context = getContext();
		// The TypedArray stays open through the whole child setup and is released by recycle at
		// the end, so every attribute must be read before that call.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.numView);
		LinearLayout.LayoutParams params9= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv9 = new ImageView(context);
		iv9.setLayoutParams(params9);
		addView(iv9);
		// Every digit slot starts GONE, taking no width, until a setValue call decides which
		// places to show.
		iv9.setVisibility(View.GONE);

		LinearLayout.LayoutParams params8= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv8 = new ImageView(context);
		iv8.setLayoutParams(params8);
		addView(iv8);
		iv8.setVisibility(View.GONE);

		LinearLayout.LayoutParams params7= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv7 = new ImageView(context);
		iv7.setLayoutParams(params7);
		addView(iv7);
		iv7.setVisibility(View.GONE);

		LinearLayout.LayoutParams params6= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv6 = new ImageView(context);
		iv6.setLayoutParams(params6);
		addView(iv6);
		iv6.setVisibility(View.GONE);

		LinearLayout.LayoutParams params5= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv5 = new ImageView(context);
		iv5.setLayoutParams(params5);
		addView(iv5);
		iv5.setVisibility(View.GONE);

		LinearLayout.LayoutParams params4= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv4 = new ImageView(context);
		iv4.setLayoutParams(params4);
		addView(iv4);
		iv4.setVisibility(View.GONE);

		LinearLayout.LayoutParams params3= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv3 = new ImageView(context);
		iv3.setLayoutParams(params3);
		addView(iv3);
		iv3.setVisibility(View.GONE);

		LinearLayout.LayoutParams params2= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv2 = new ImageView(context);
		iv2.setLayoutParams(params2);
		addView(iv2);
		iv2.setVisibility(View.GONE);

		LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iv1 = new ImageView(context);
		iv1.setLayoutParams(params1);
		addView(iv1);
		iv1.setVisibility(View.GONE);

		LinearLayout.LayoutParams paramsTv= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvUnit = new TextView(context);
		tvUnit.setLayoutParams(paramsTv);
		tvUnit.setTextColor(context.getResources().getColor(R.color.cl_818181));
		LinearLayout.LayoutParams paramsLin= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The unit sits at the bottom of the row after the digits, with a gap of 10 raw pixels;
		// leftMargin is not converted from dp.
		paramsLin.gravity=Gravity.BOTTOM;
		paramsLin.leftMargin=10;
		addView(tvUnit,paramsLin);
		tvUnit.setVisibility(View.GONE);
		isBigNum = array.getBoolean(R.styleable.numView_isBigNum, false);
		// getDimension gives pixels; the default stays 12sp.
		float textSize = array.getDimension(R.styleable.numView_unitTextSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		// A missing or empty unit attribute leaves the TextView with no text.
		String unit = array.getString(R.styleable.numView_unit);
		if (!TextUtils.isEmpty(unit)) {
			tvUnit.setText(unit);
		}
		
		array.recycle();
		invalidate();
	}

	/**
	 * Rounds the value to one decimal place and shows it as one bitmap in iv9, then shows the
	 * unit; the other digit slots keep whatever visibility they had before.
	 */
	public void setValue(float value){
		// new BigDecimal(float) takes the exact binary value of the float, and HALF_UP rounds that
		// value: 2.25f is exact, so it becomes 2.3.
		BigDecimal bigDecimal=new BigDecimal(value);
		double d= bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//保留
		//未做错误处理
		Bitmap bitmap= NumToBitmapUtils.doubleToBitmapForNumberView(getContext(),d,0,true);
		iv9.setImageBitmap(bitmap);
		iv9.setVisibility(View.VISIBLE);
		tvUnit.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows val digit by digit. The hundred-millions place appears only when it is nonzero, and
	 * each lower place appears when the decimal string is at least that long, so leading zeros
	 * never show. Places 8 to 4 become GONE when hidden, while places 3 and 2 become INVISIBLE and
	 * keep their width. For 1234 the length is 4, so iv9 to iv5 are hidden and iv4 to iv1 show 1,
	 * 2, 3 and 4.
	 */
	public void setValue(long val) { 
		String intVal = String.valueOf(val); 
		int length = intVal.length(); 
		// The top place takes the whole of val / 100000000, so it stays a single digit 0 to 9, the
		// range getBigNum and getSmallNum map, only for values below one billion.
		long digit = val / 100000000;
		if (digit != 0) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv9.setImageResource(id);
			iv9.setVisibility(View.VISIBLE);
			
		}else{
			iv9.setVisibility(View.GONE);
		}
		// rest keeps the part of val below the current place, and digit the digit at that place.
		long rest = val - 100000000 * digit;
		digit = rest / 10000000;
		// This test uses the string length, not the digit value, so an inner zero still shows: for
		// 100000000, which has length 9, this place shows 0.
		if (length >= 8) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv8.setImageResource(id);
			iv8.setVisibility(View.VISIBLE);
		}else{
			iv8.setVisibility(View.GONE); 
		}
		rest = rest - 10000000 * digit;
		digit = rest / 1000000;
		 
		if (length >= 7) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv7.setImageResource(id);
			iv7.setVisibility(View.VISIBLE);
		}else{
			iv7.setVisibility(View.GONE); 
		}
		rest = rest - digit * 1000000;
		digit = rest / 100000; 
		if (length >= 6) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv6.setImageResource(id);
			iv6.setVisibility(View.VISIBLE);
		}else{
			iv6.setVisibility(View.GONE); 
		}
		rest = rest - digit * 100000;
		digit = rest / 10000; 
		if (length >= 5) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv5.setImageResource(id);
			iv5.setVisibility(View.VISIBLE);
		}else{
			iv5.setVisibility(View.GONE); 
		}
		rest = rest - digit * 10000;
		digit = rest / 1000; 
		
		if (length >= 4) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv4.setImageResource(id);
			iv4.setVisibility(View.VISIBLE);
		}else{
			iv4.setVisibility(View.GONE); 
		}
		rest = rest - digit * 1000;
		digit = rest / 100; 
		if (length >= 3) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv3.setImageResource(id);
			iv3.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE, so a one- or two-digit number still reserves the width
			// of the hundreds slot, and a one-digit number also reserves the tens slot.
			iv3.setVisibility(View.INVISIBLE); 
		}
		rest = rest - digit * 100;
		digit = rest / 10; 
		if (length >= 2) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int)digit);
			}else{
				id = getSmallNum((int)digit);
			}
			iv2.setImageResource(id);
			iv2.setVisibility(View.VISIBLE);
		}else{
			iv2.setVisibility(View.INVISIBLE); 
		}
		
		// last digit: the remaining two digits minus the tens
		int id = 0;
		if (isBigNum) {
			id = getBigNum((int)(rest - digit * 10));
		}else{
			id = getSmallNum((int)(rest - digit * 10));
		}
		iv1.setImageResource(id);
		// The ones place is shown in every case, so a value of 0 appears as a single zero digit.
		iv1.setVisibility(View.VISIBLE);
		tvUnit.setVisibility(View.VISIBLE);
	} 

	/**
	 * Uses the same digit split as setValue(long), but places 5 to 2 become INVISIBLE rather than
	 * GONE when the number is shorter, so any value of 0 to 99999 keeps a fixed width of five
	 * digit slots.
	 */
	public void setProgressValue(long val) {
		String intVal = String.valueOf(val);
		int length = intVal.length();
		long digit = val / 100000000;
		if (digit != 0) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv9.setImageResource(id);
			iv9.setVisibility(View.VISIBLE);

		} else {
			iv9.setVisibility(View.GONE);
		}
		long rest = val - 100000000 * digit;
		digit = rest / 10000000;
		if (length >= 8) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv8.setImageResource(id);
			iv8.setVisibility(View.VISIBLE);
		} else {
			iv8.setVisibility(View.GONE);
		}
		rest = rest - 10000000 * digit;
		digit = rest / 1000000;

		if (length >= 7) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv7.setImageResource(id);
			iv7.setVisibility(View.VISIBLE);
		} else {
			iv7.setVisibility(View.GONE);
		}
		rest = rest - digit * 1000000;
		digit = rest / 100000;
		if (length >= 6) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv6.setImageResource(id);
			iv6.setVisibility(View.VISIBLE);
		} else {
			iv6.setVisibility(View.GONE);
		}
		rest = rest - digit * 100000;
		digit = rest / 10000;
		if (length >= 5) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv5.setImageResource(id);
			iv5.setVisibility(View.VISIBLE);
		} else {
			iv5.setVisibility(View.INVISIBLE);
		}
		rest = rest - digit * 10000;
		digit = rest / 1000;

		if (length >= 4) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv4.setImageResource(id);
			iv4.setVisibility(View.VISIBLE);
		} else {
			iv4.setVisibility(View.INVISIBLE);
		}
		rest = rest - digit * 1000;
		digit = rest / 100;
		if (length >= 3) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv3.setImageResource(id);
			iv3.setVisibility(View.VISIBLE);
		} else {
			iv3.setVisibility(View.INVISIBLE);
		}
		rest = rest - digit * 100;
		digit = rest / 10;
		if (length >= 2) {
			int id = 0;
			if (isBigNum) {
				id = getBigNum((int) digit);
			} else {
				id = getSmallNum((int) digit);
			}
			iv2.setImageResource(id);
			iv2.setVisibility(View.VISIBLE);
		} else {
			iv2.setVisibility(View.INVISIBLE);
		}

		// last digit: the remaining two digits minus the tens
		int id = 0;
		if (isBigNum) {
			id = getBigNum((int) (rest - digit * 10));
		} else {
			id = getSmallNum((int) (rest - digit * 10));
		}
		iv1.setImageResource(id);
		iv1.setVisibility(View.VISIBLE);
		tvUnit.setVisibility(View.VISIBLE);
	}

	public void setUnitColor(int color) {
		tvUnit.setTextColor(color);
	}
	
	/**
	 * This overload of setTextSize takes scaled pixels (sp), while init sets the XML size in raw
	 * pixels.
	 */
	public void setUnitSize(float textSize){
		tvUnit.setTextSize(textSize);
	}
	
	/**
	 * Does not redraw the current digits; the new style applies on the next setValue or
	 * setProgressValue call.
	 */
	public void setBigNum(boolean isBigNum) {
		this.isBigNum = isBigNum;
	}

	/**
	 * A null or empty unit is ignored, so the previous text stays in place.
	 */
	public void setUnit(String unit){
		if (!TextUtils.isEmpty(unit)) {
			tvUnit.setText(unit);
		}
	}
	
	/**
	 * Maps a digit 0 to 9 to its large drawable id; any other number returns 0.
	 */
	private int getBigNum(int num) {
		int id = 0;
		switch (num) {
		case 0:
			id = R.drawable.num_big_zero;
			break;
		case 1:
			id = R.drawable.num_big_one;
			break;
		case 2:
			id = R.drawable.num_big_two;
			break;
		case 3:
			id = R.drawable.num_big_three;
			break;
		case 4: 
			id = R.drawable.num_big_four;
			break;
		case 5:
			id = R.drawable.num_big_five;
			break;
		case 6:
			id = R.drawable.num_big_six;
			break;
		case 7:
			id = R.drawable.num_big_seven;
			break;
		case 8:
			id = R.drawable.num_big_eight; 
			break;
		case 9:
			id = R.drawable.num_big_nine; 
			break;
		default:
			break;
		}
		return id;
	}
	
	/**
	 * Maps a digit 0 to 9 to its small drawable id; any other number returns 0.
	 */
	private int getSmallNum(int num) {
		int id = 0;
		switch (num) {
		case 0:
			id = R.drawable.num_small_zero;
			break;
		case 1:
			id = R.drawable.num_small_one;
			break;
		case 2:
			id = R.drawable.num_small_two;
			break;
		case 3:
			id = R.drawable.num_small_three;
			break;
		case 4:
			id = R.drawable.num_small_four;
			break;
		case 5:
			id = R.drawable.num_small_five;
			break;
		case 6:
			id = R.drawable.num_small_six;
			break;
		case 7:
			id = R.drawable.num_small_seven;
			break;
		case 8:
			id = R.drawable.num_small_eight;
			break;
		case 9:
			id = R.drawable.num_small_nine;
			break;
		default:
			break;
		}
		return id;
	}

}
