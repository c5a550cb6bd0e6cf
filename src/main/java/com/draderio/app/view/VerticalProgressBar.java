/*
 * Shows a standard ProgressBar vertically. It measures and lays out as a horizontal bar with width
 * and height swapped, then rotates the canvas so the bar fills from bottom to top. All three
 * overrides depend on the same swap.
 */
package com.draderio.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 degree rotation, the x axis points up. Shifting by the height moves the
        // bar's start to the bottom edge.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so a bar that is 10 tall
        // when horizontal reports a width of 10.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the swapped size so the superclass lays out its drawable as a horizontal bar.
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
