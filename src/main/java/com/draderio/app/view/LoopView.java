/*
 * The wheel's state is two numbers: positon, the settled item, and totalScrollY, the pixel offset
 * from it. Drawing, getSelectedItem and settling are all derived from these two. Every touch goes
 * to the GestureDetector and also to the drag tracking in onTouchEvent. A release that no gesture
 * claims sends message 3000 to MessageHandler. At most one Timer exists at a time, because
 * newTimer cancels the previous one before a task is scheduled.
 */
package com.draderio.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择控件: draws arrayList as a vertical wheel with the selected item in the middle between
 * two lines. A drag moves the items, a fling goes on through LoopTimerTask, a tap on a neighbour
 * scrolls to it through MyTimerTask, and when the wheel comes to rest it settles on the nearest
 * item and tells the listener through LoopRunnable.
 */
public class LoopView extends View {
    /**
     * onMeasure sizes the wheel to five item heights. onDraw draws rows -3 to 3 so that items
     * scrolled partly into view at the edges still appear.
     */
    private static final int VISIBLE_ITEMS = 5;

    LoopListener loopListener;
    List<String> arrayList = new ArrayList<String>();
    /**
     * Receives message 3000 when a release starts no gesture.
     */
    final Handler handler = new MessageHandler(this);
    /**
     * Pixels scrolled away from positon; one item is lineSpacing * itemTextHeight.
     */
    int totalScrollY;
    boolean isLoop = true;
    /**
     * Item height is lineSpacing times the text height. For example, 16sp at scaled density 2
     * gives a 32 px text height and a 64 px item.
     */
    float lineSpacing = 2.0F;
    int itemTextHeight;
    /**
     * setPosition stores this without clamping; getSelectedItem and onDraw wrap it or clamp it to
     * the list.
     */
    int positon;

    private final Paint sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int wheelSpacing;
    private int leftMargin;
    private float lastY;
    private Timer timer;
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCenterColor(Color.BLACK);
        setBothSides(Color.LTGRAY);
        setLineColor(Color.LTGRAY);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Each fling gets a fresh timer, which cancels any scroll still running.
                startTimer(new LoopTimerTask(LoopView.this, velocityY, newTimer()));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap into rows from the centre. With height 320 and item 64, a tap
                // at y 250 gives (250 - 160) / 64 = 1.4, which rounds to 1, the next item down.
                int rows = Math.round((e.getY() - getHeight() / 2F) / itemHeight());
                if (rows == 0 || arrayList.isEmpty()) {
                    return false;
                }
                // In a looping wheel the target can fall below 0 or past the end; MyTimerTask
                // receives it unwrapped.
                int target = getSelectedItem(LoopView.this) + rows;
                if (!isLoop) {
                    target = Math.max(0, Math.min(arrayList.size() - 1, target));
                }
                startTimer(new MyTimerTask(LoopView.this, target, newTimer()));
                return true;
            }
        });
    }

    /**
     * The item under the middle lines, wrapping round in a looping wheel and stopping at the first
     * and last items otherwise.
     */
    static int getSelectedItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        // The offset is rounded to whole items. For example, positon 3 with a scroll of 100 px at
        // 64 px per item gives 1.56, rounded to 2, so index 5. With four items, index -1 wraps to
        // ((-1 % 4) + 4) % 4 = 3.
        int index = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        if (loopView.isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    static void onScrollStopped(LoopView loopView) {
        loopView.adjustScroll();
    }

    /**
     * Settles on the nearest item and tells the listener which one it is.
     */
    void adjustScroll() {
        // The selection must be read before totalScrollY is cleared, because getSelectedItem
        // depends on it.
        positon = getSelectedItem(this);
        totalScrollY = 0;
        invalidate();
        if (loopListener != null) {
            // The listener is not called directly; the post makes it run later on the handler's
            // thread.
            handler.post(new LoopRunnable(this));
        }
    }

    public void setArrayList(List<String> list) {
        // The list is kept by reference, and positon is not reset, so it may point past the end of
        // a shorter list until it is wrapped or clamped.
        arrayList = list;
        invalidate();
    }

    /**
     * Selects item position without telling the listener.
     */
    public void setPosition(int position) {
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        sidePaint.setTextSize(px);
        centerPaint.setTextSize(px);
        // The value is at least 1, so itemHeight is never zero when getSelectedItem and onDraw
        // divide by it.
        itemTextHeight = Math.max(1, Math.round(px));
        requestLayout();
    }

    public void setWheelSpacing(int spacing) {
        wheelSpacing = spacing;
        invalidate();
    }

    public void setLeftMargin(int margin) {
        leftMargin = margin;
        invalidate();
    }

    public void setCenterColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setBothSides(int color) {
        sidePaint.setColor(color);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    private float itemHeight() {
        return lineSpacing * itemTextHeight;
    }

    private Timer newTimer() {
        // Timer(true) runs on a daemon thread.
        cancelTimer();
        timer = new Timer(true);
        return timer;
    }

    private void startTimer(TimerTask task) {
        // Starts with no delay and repeats every 10 ms. newTimer must run first, or timer may be
        // null here.
        timer.schedule(task, 0, 10);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact or at-most height from the parent override the five-item
        // height.
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2F;
        float left = leftMargin;
        // A positive wheelSpacing gives a strip of that width starting at leftMargin; otherwise
        // the items span the full width less leftMargin on each side.
        float right = wheelSpacing > 0 ? leftMargin + wheelSpacing : getWidth() - leftMargin;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, linePaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, linePaint);

        // floor keeps negative scrolls correct. A scroll of -10 at 64 px per item gives passed -1
        // and offset 54.
        int passed = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - passed * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = positon + passed + row;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + row * itemHeight - offset;
            // Only the row within half an item of the centre is drawn in the centre colour.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : sidePaint;
            String text = arrayList.get(index);
            float x = left + (right - left - paint.measureText(text)) / 2;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // y.
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling or tap scroll.
                cancelTimer();
                lastY = event.getRawY();
                // Stops the parent scroll view or pager from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen y. Moving the finger up makes totalScrollY larger, which shows
                // later items.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    float itemHeight = itemHeight();
                    // Limits a non-looping drag to the ends of the list. With positon 2, 64 px per
                    // item and five items, the range is -128 to 128.
                    int top = (int) (-positon * itemHeight);
                    int bottom = (int) ((arrayList.size() - 1 - positon) * itemHeight);
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!handled) {
                    // A fling or tap already has a timer task to finish the scroll; otherwise
                    // message 3000 settles the wheel.
                    handler.sendEmptyMessage(3000);
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the touch stream.
        return true;
    }
}
