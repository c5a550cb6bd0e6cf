/*
 * Draws the parts of a vertical gauge onto a Canvas supplied by the caller: number bitmaps joined
 * with unit icons, a rotating loading icon, horizontal marker lines and text. Every drawing method
 * centres what it draws on x = width. Each one places its item either on the bottom edge or at a
 * fraction of the stored height measured up from the bottom, so fraction 0 is the bottom edge and
 * 1 the top. Numbers become bitmaps through NumToBitmapUtils.intToBitmap, are joined with icons by
 * getBitmapFromList and are scaled by compress. Every method changes the one shared Paint, so its
 * colour, text size and typeface carry over from one call to the next.
 */
package com.draderio.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;

import com.draderio.app.R;

import java.util.ArrayList;

/**
 * 画布相关
 */

public class CanvasUtil {
    Paint paint;
    Context mContext;
    /**
     * Full vertical extent: positions are computed as height minus height times a fraction, so the
     * drawing area runs from y = 0 to y = height.
     */
    int height;
    /**
     * Used as the x of the centre line, not as a span; everything is drawn symmetric about x =
     * width.
     */
    int width;
    /**
     * Read only by setCurrentStep; the other methods take their own progress argument.
     */
    int progress;
    Canvas canvas;

    public CanvasUtil(Context context, Canvas canvas, Paint paint, int width, int height, int progress) {
        this.mContext = context;
        this.paint = paint;
        this.width = width;
        this.height = height;
        this.progress = progress;
        this.canvas = canvas;
    }

    /**
     * 设置当前肺活量
     */
    public void setCurrentLungRate(int progress, double s, double os, int prewidth, PaintFlagsDrawFilter mDrawFilter) {
        // The number bitmap's centre ends up at y = height * (1 - s); with height 400, a
        // 40-pixel-tall bitmap and s 0.5, its top lands at 400 - 20 - 200 = 180.
        Bitmap bitmaplung = NumToBitmapUtils.intToBitmap(mContext, progress, height, os, prewidth, false);
        paint.setStrokeWidth(0);
        //画图，先设置抗锯齿
        double yHeight = (height - bitmaplung.getHeight()/2) - height*s;
        // The draw filter is set on the canvas itself, so it stays in effect for later draws on
        // the same canvas.
        canvas.setDrawFilter(mDrawFilter);
        canvas.drawBitmap(bitmaplung,
                width - bitmaplung.getWidth() / 2,
                (int) yHeight,
                paint);
    }

    /**
     * 设置当前心率
     */
    public float setCurrentHeartRate(int progress, double os, int prewidth,PaintFlagsDrawFilter mDrawFilter) {
        Bitmap rateBitmap = NumToBitmapUtils.intToBitmap(mContext, progress, height, os, prewidth, false);
        // The line icon, the number and the unit icon go to getBitmapFromList in that order, and
        // the joined bitmap is then scaled by compress with the height and ratio os.
        Bitmap bitmaprate = BitmapFactory.decodeResource(
                mContext.getResources(), R.mipmap.ic_heart_rate_line);

        Bitmap bitmapunit = BitmapFactory.decodeResource(
                mContext.getResources(), R.mipmap.ic_bmp);
        ArrayList<Bitmap> bitmapsrate=new ArrayList<>();
        bitmapsrate.add(bitmaprate);
        bitmapsrate.add(rateBitmap);
        bitmapsrate.add(bitmapunit);
        rateBitmap = NumToBitmapUtils.getBitmapFromList(mContext,bitmapsrate, 0);
        rateBitmap = NumToBitmapUtils.compress(rateBitmap,height, (float) os);
        //画下图，先设置抗锯齿
        paint.setStrokeWidth(0);
        canvas.setDrawFilter(mDrawFilter);
        canvas.drawBitmap(rateBitmap,
                width - rateBitmap.getWidth() / 2,
                height - rateBitmap.getHeight() / 2,
                paint);
        // Half the drawn height is computed in integer arithmetic before widening to float, so a
        // 41-pixel-tall bitmap returns 20.0.
        return rateBitmap.getHeight()/2;
    }

    /**
     * 设置当前进度
     *
     * @param progress 用于计算加载图标的旋转角度
     * @param process  是目标进度对比条
     * @param os       是进度条压缩比例
     */
    public void setProgress(int progress, double process, double os) {
        // Process 0 puts the icon centre on the bottom edge and 1 on the top; with height 400 and
        // process 0.25 the centre is at y = 300.
        float centreY = (float) (height - height * process);
        Bitmap bitmap = NumToBitmapUtils.compress(BitmapFactory.decodeResource(
                mContext.getResources(), R.mipmap.ic_loading), height, (float) os);
        Matrix m = new Matrix();
        // Each 10 units of progress turn the icon one 45-degree step, wrapping every 80: progress
        // 125 gives 12 % 8 = 4, a 180-degree turn. Negative progress gives a negative remainder,
        // reaches default and leaves the matrix unrotated.
        switch (progress / 10 % 8) {//除以10后再对8取余
            case 0://0
                m.setRotate(0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 1://45
                m.setRotate(45, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 2://90
                m.setRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 3:
                m.setRotate(135, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 4:
                m.setRotate(180, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 5:
                m.setRotate(225, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 6:
                m.setRotate(270, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 7:
                m.setRotate(315, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            default:
                break;
        }
        // Rotating by a non-right angle makes the new bitmap larger to hold the corners, which is
        // why the centring below uses the rotated bitmap's size.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        //根据图片的高度宽度画出
        paint.setStrokeWidth(0);
        // Drawn with a null Paint, so the shared paint's colour and other settings do not apply to
        // this bitmap.
        canvas.drawBitmap(bitmap, width - bitmap.getWidth() / 2, centreY - bitmap.getHeight() / 2, null);
    }

    /**
     * 绘制当前睡眠h时m分m分钟
     */
    public int setCurrentSleepTime(int hourtime, int mintime, double os, int prewidth,PaintFlagsDrawFilter mDrawFilter) {
        // Hour number, hour icon, minute number and minute icon are joined in that order by
        // getBitmapFromList, then scaled as one bitmap.
        Bitmap bitmap = NumToBitmapUtils.intToBitmap(mContext, hourtime, height, os, prewidth, false);
        Bitmap bitmaph = BitmapFactory.decodeResource(
                mContext.getResources(), R.mipmap.ic_hour);

        Bitmap bitmap2 = NumToBitmapUtils.intToBitmap(mContext, mintime, height, os, prewidth, false);
        Bitmap bitmapm = BitmapFactory.decodeResource(
                mContext.getResources(), R.mipmap.ic_minute);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        bitmaps.add(bitmaph);
        bitmaps.add(bitmap2);
        bitmaps.add(bitmapm);
        bitmap = NumToBitmapUtils.getBitmapFromList(mContext, bitmaps, 0);
        bitmap = NumToBitmapUtils.compress(bitmap,height, (float) os);
        //画图，先设置抗锯齿
        paint.setStrokeWidth(0);
        canvas.setDrawFilter(mDrawFilter);
        canvas.drawBitmap(bitmap,
                width - bitmap.getWidth() / 2,
                height - bitmap.getHeight()/2,
                paint);
        // Returns the width after compress, which is the width actually drawn.
        return bitmap.getWidth();
    }

    /**
     * 绘制当前步数
     */
    public void setCurrentStep(double os, int prewidth, PaintFlagsDrawFilter mDrawFilter) {
        // The number shown is the progress given to the constructor, not a parameter of this call.
        Bitmap bitmap = NumToBitmapUtils.intToBitmap(mContext, progress, height, os, prewidth, false);
        //画图，先设置抗锯齿
        paint.setStrokeWidth(0);
        canvas.setDrawFilter(mDrawFilter);
        // Centred on the bottom edge, like the heart-rate and sleep bitmaps.
        canvas.drawBitmap(bitmap,
                width - bitmap.getWidth() / 2,
                height - bitmap.getHeight()/2,
                paint);
    }

    /**
     * 以中心为准向两边画横线
     *
     * @param w       线的宽度
     * @param process 是进度
     */
    public void setLine(float w, int color, double process) {
        // Draws a horizontal line of length w centred on x = width at y = height * (1 - process).
        float heightLine = (float) (height - height * process);
        paint.setStrokeWidth(0);
        paint.setColor(color);
        canvas.drawLine(width - w / 2, heightLine, width + w / 2, heightLine, paint);
    }

    /**
     * 以中心为准向两边画横线
     *
     * @param progress 线长相对宽高中较小者的比例
     * @param target   是目标进度对比条
     * @param color    线的颜色
     */
    public void setLine(double progress, double target, int color) {
        float heightLine = (float) (height - height * target);
        // Line length is a fraction of the smaller of width and height; with width 200, height 300
        // and progress 0.5, w2 is 200 and the line runs from x 150 to 250.
        int w2 = this.width > this.height ? this.height : this.width;
        int startX = (int) (width - progress * w2 / 2);
        int endX = (int) (width + progress * w2 / 2);
        paint.setStrokeWidth(0);
        paint.setColor(color);
        canvas.drawLine(startX, heightLine, endX, heightLine, paint);
    }

    /**
     * 设置文字比例进度条宽度高度比例destance
     */
    public void setText(String text, int color, double textSize, double target) {
        paint.setStrokeWidth(0);
        paint.setColor(color);
        // Text size is a fraction of height, truncated to int: height 400 and textSize 0.05 give
        // 20.
        paint.setTextSize((int) (height * textSize));
        paint.setTypeface(Typeface.SANS_SERIF);
        float textWidth = paint.measureText(text);
        // The text is centred on x = width by its measured width, and its baseline, not its
        // middle, sits at y = height * (1 - target).
        canvas.drawText(text, width - textWidth / 2, (float) (height - height * target), paint);
    }
}
