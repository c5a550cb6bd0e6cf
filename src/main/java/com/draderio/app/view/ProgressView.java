/*
 * Draws a looping loading spinner. The ic_loading image is scaled to 80% of the view's shorter
 * side and rotated in 45-degree steps to make eight frames, and each redraw shows the next frame
 * centred in the view. A Timer started in the constructor triggers a redraw every 100 ms, and
 * frameIndex, carried between onDraw calls, chooses the frame.
 */
package com.draderio.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draderio.app.R;
import com.draderio.app.utils.NumToBitmapUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ProgressView extends View {

	Paint paint = new Paint();
	/**
	 * Counts draws; only its value modulo 8 matters, because that picks the frame.
	 */
	int frameIndex = 0;
	private final Timer timer = new Timer();

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The Timer runs on its own thread, so postInvalidate is used; a redraw every 100 ms over
		// 8 frames gives one full turn every 800 ms. It stops when the view leaves its window.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				postInvalidate();
			}
		}, 0, 100);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.cancel();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = this.getWidth();
		int h = this.getHeight();
		// Uses the shorter side so the scaled image fits in both directions; a 300 by 200 view
		// gives 200.
		int maxSize = w > h ? h : w;
		ArrayList<Bitmap> maps = getBitmaps(maxSize,0.8);
		paint.setStrokeWidth(0);
		Bitmap bitmap = maps.get(frameIndex % 8);
		// Each frame is centred from its own size, because rotating with createBitmap enlarges the
		// bounding box: a 160-pixel square turned 45 degrees comes out about 226 pixels wide.
		canvas.drawBitmap(bitmap, (w - bitmap.getWidth()) / 2,
				(h - bitmap.getHeight()) / 2, paint);
		frameIndex++;

	}

	/**
	 * 将loading图片放成8个位置的图
	 * 
	 */
	private ArrayList<Bitmap> getBitmaps(int size,double percent) {
		float scale=(float)percent;//截图占整个父view的百分比
		Bitmap bitmap = NumToBitmapUtils.compress(BitmapFactory.decodeResource(
				getResources(), R.mipmap.ic_loading),size,scale);
		ArrayList<Bitmap> maps = new ArrayList<>();;
		for (int i = 0; i < 8; i++) { 
		    Matrix matrix = new Matrix();
		    // Rotation is about the image centre, and i runs from 0 to 7, so the angles run from 0
		    // to 315 degrees.
		    matrix.setRotate(45 * i, bitmap.getWidth() / 2, bitmap.getHeight() / 2); 
			maps.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)); 
			
		}
		return maps;

	}

}
