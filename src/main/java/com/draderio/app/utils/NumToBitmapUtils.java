/*
 * Draws numbers as bitmaps built from per-digit drawables, taken from a small or a big set, and
 * can recolor and scale them. intToBitmap splits an integer into its decimal digits, decodes one
 * drawable per digit and joins them left to right with a 5 px gap in getBitmapFromList. A non-zero
 * color id makes createRGBImage paint every pixel whose ARGB value is non-zero in that color. The
 * double variants split the value into its integer part and the fraction digits from toPlainText,
 * and place a dot drawable between them. The compress overloads scale a finished bitmap by a
 * factor or to a target height.
 */
package com.draderio.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.draderio.app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

//图片变色算法
public class NumToBitmapUtils {

    /**
     * Builds the number with the unscaled doubleToBitmap, then scales it so its height becomes
     * height times space.
     */
    public static Bitmap doubleToBitmap(Context mContext, double d, int height,
                                        float space, int resValueId, boolean isSmall) {
        return compress(doubleToBitmap(mContext, d, resValueId, isSmall), height, space);
    }

    /**
     * Lays the number out in a box of fixed width: two integer digit slots, the dot and one
     * fraction digit slot, each slot as wide as the drawn 9. Parts wider than their slots are
     * clipped at the bitmap edge.
     */
    public static Bitmap doubleToBitmapForNumberView(Context mContext, double d, int resValueId, boolean isSmall) {
        // toPlainText keeps at least one fraction digit, so the text after the dot is never empty:
        // 12.0 gives the fraction "0" and 3.25 gives "25".
        String target1 = toPlainText(d);
        //获取小数部分
        String doubleValue = target1.substring(target1.indexOf(".")+1 ,target1.length());

        // The cast truncates toward zero, so 7.5 gives 7. The fraction digits are drawn as
        // written, so 7.05 gives 0 then 5.
        int num1 = (int)d;
        Bitmap intPartBitmap = intToBitmap(mContext, num1, resValueId, isSmall);
        Bitmap decimalPartBitmap = fractionToBitmap(mContext, doubleValue, resValueId, isSmall);
        Bitmap dotBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.num_dot);

        //取单个数字的宽度
        Bitmap zeroBitmap = intToBitmap(mContext, 9, resValueId, isSmall);

        // Example: with a 20 px wide digit and a 6 px dot, the box is 20 * 3 + 6 + 8 = 74 px wide,
        // and it is as tall as the integer part.
        Bitmap bitmap = Bitmap.createBitmap(zeroBitmap.getWidth() * 3 + dotBitmap.getWidth()
                + 8, intPartBitmap.getHeight(), intPartBitmap.getConfig());
        Canvas c = new Canvas(bitmap);

        // A single-digit integer starts one digit width and the 5 px gap in, so it lines up with
        // the second digit of a two-digit value.
        if (num1 < 10) {
            c.drawBitmap(intPartBitmap, zeroBitmap.getWidth() + 5, 0f, null);
        } else {
            c.drawBitmap(intPartBitmap, 0f, 0f, null);
        }
        // The dot's top edge sits 10 px above the bottom, just after the two integer slots.
        c.drawBitmap(dotBitmap, 2 * zeroBitmap.getWidth() + 4, intPartBitmap.getHeight() - 10, null);
        // The fraction starts after the two slots, the dot and 8 px; with the numbers above, that
        // is x = 40 + 6 + 8 = 54.
        c.drawBitmap(decimalPartBitmap, 2 * zeroBitmap.getWidth() + dotBitmap.getWidth() + 8, 0.0f, null);

        return bitmap;
    }

    /**
     * Returns only the integer drawing for whole values. Otherwise it returns the integer part,
     * the dot and the fraction side by side, in one bitmap as tall as the integer part.
     */
    public static Bitmap doubleToBitmap(Context mContext, double d, int resValueId, boolean isSmall) {
        String target1 = toPlainText(d);
        //获取小数部分
        String doubleValue = target1.substring(target1.indexOf(".")+1 ,target1.length());
        if (TextUtils.isEmpty(doubleValue)) {
            return intToBitmap(mContext, (int) d, resValueId, isSmall);
        }

        int num1 = (int)d;

        // A whole value such as 12.0 becomes the text "12.0", so its fraction is "0" and no dot is
        // drawn.
        if ("0".equals(doubleValue)) {
            return intToBitmap(mContext, num1, resValueId, isSmall);
        }
        Bitmap intPartBitmap = intToBitmap(mContext, num1, resValueId, isSmall);
        Bitmap decimalPartBitmap = fractionToBitmap(mContext, doubleValue, resValueId, isSmall);
        Bitmap dotBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.num_dot);
        // The width is the sum of the three parts; a fraction of two or more digits includes the 5
        // px gap that getBitmapFromList leaves after its last digit.
        Bitmap bitmap = Bitmap.createBitmap(intPartBitmap.getWidth() + dotBitmap.getWidth()
                + decimalPartBitmap.getWidth(), intPartBitmap.getHeight(), intPartBitmap.getConfig());
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(intPartBitmap, 0f, 0f, null);
        // The dot goes directly right of the integer part, with its top edge 10 px above the
        // bottom.
        c.drawBitmap(dotBitmap, intPartBitmap.getWidth(), intPartBitmap.getHeight() - 10, null);
        c.drawBitmap(decimalPartBitmap, intPartBitmap.getWidth() + dotBitmap.getWidth(), 0.0f, null);
        return bitmap;
    }

    /**
     * The value as plain decimal text with at least one fraction digit and no exponent: 1.0E-5
     * gives "0.00001" and 12.0 gives "12.0".
     */
    private static String toPlainText(double d) {
        // BigDecimal.valueOf goes through Double.toString, and stripping trailing zeros can leave
        // a negative scale: 100.0 becomes 1E+2 with scale -2, which setScale(1) turns back into
        // "100.0".
        BigDecimal value = BigDecimal.valueOf(d).stripTrailingZeros();
        return value.setScale(Math.max(1, value.scale())).toPlainString();
    }

    /**
     * Draws the fraction digits as written, so its leading zeros stay.
     */
    private static Bitmap fractionToBitmap(Context mContext, String fraction, int resValueId, boolean isSmall) {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        // Subtracting '0' maps each character '0' to '9' onto the digit 0 to 9; intToBitmap
        // recolors each digit on its own.
        for (char digit : fraction.toCharArray()) {
            list.add(intToBitmap(mContext, digit - '0', resValueId, isSmall));
        }
        // Several digits are joined with color id 0, so getBitmapFromList does not recolor the
        // already colored pieces a second time.
        return list.size() == 1 ? list.get(0) : getBitmapFromList(mContext, list, 0);
    }

    //按高度缩放数字图片
    public static Bitmap intToBitmap(Context mContext, int value, int height,
                                     double space, int resValueId, boolean isSmall) {
        // Scales the drawn integer so its height becomes height times space; space is narrowed to
        // float first.
        return compress(intToBitmap(mContext, value, resValueId, isSmall), height, (float) space);
    }

    public static Bitmap intToBitmap(Context mContext, int value,  float space, int resValueId, boolean isSmall) {
        // Scales the drawn integer by the factor space on both axes.
        return compress(intToBitmap(mContext, value, resValueId, isSmall), space);
    }

    /**
     * Returns a bitmap of the integer's decimal digits, recolored when resValueId is non-zero.
     */
    public static Bitmap intToBitmap(Context mContext, int value, int resValueId, boolean isSmall) {
        Bitmap bmp = null;
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        // Zero needs its own branch because the digit loop below would stop at once when value is
        // 0.
        if (value == 0) {
            if (isSmall) {
                bmp = createRGBImage(mContext, BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.num_small_zero), resValueId);
            } else {
                bmp = createRGBImage(mContext, BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.num_big_zero), resValueId);
            }

        } else {
            ArrayList<Integer> valueList = new ArrayList<Integer>();
            //将这个数字按照每一位拆分，存到valueList
            while(value != 0) {
                // Digits come out least significant first: 305 gives 5, 0, 3, and the reverse
                // below turns that into 3, 0, 5.
                valueList.add(value % 10);
                value = value / 10;
            }
            //由于只拆分了个位、十位、百位。。。，所以需要反转
            Collections.reverse(valueList);

            for (Integer v : valueList) {
                // Each digit from 0 to 9 picks its drawable from the small or the big set, chosen
                // by isSmall.
                switch (v) {
                    case 0:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_zero);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_zero);
                        }
                        break;
                    case 1:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_one);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_one);
                        }
                        break;
                    case 2:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_two);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_two);
                        }
                        break;
                    case 3:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_three);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_three);
                        }
                        break;
                    case 4:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_four);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_four);
                        }
                        break;
                    case 5:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_five);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_five);
                        }
                        break;
                    case 6:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_six);
                        }else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_six);
                        }
                        break;
                    case 7:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_seven);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_seven);
                        }
                        break;
                    case 8:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_eight);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_eight);
                        }
                        break;
                    case 9:
                        if (isSmall) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_small_nine);
                        } else {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.num_big_nine);
                        }
                        break;
                }
                //不同颜色的数字组合
                list.add(bmp);
            }

            // A single digit is recolored here; longer numbers are recolored piece by piece inside
            // getBitmapFromList.
            if(list.size() == 1){
                bmp = createRGBImage(mContext,list.get(0), resValueId);
            }else{
                bmp = getBitmapFromList(mContext,  list, resValueId);
            }
        }
        return bmp;
    }

    /**
     * Joins the bitmaps left to right with a 5 px gap after each one, and recolors each piece when
     * resValueId is non-zero. A list of fewer than two bitmaps returns null.
     */
    public static Bitmap getBitmapFromList(Context mContext, ArrayList<Bitmap> list, int resValueId) {
        Bitmap bmp = null;
        if (list.size() > 1) {
            int width = 0;
            for (Bitmap b : list) {
                // The gap is added after every bitmap, the last included, so three 20 px digits
                // give 3 * 25 = 75 px.
                width += b.getWidth() + 5;//空隙
            }
            Bitmap temp = list.get(0);
            // Height and pixel config come from the first bitmap only.
            bmp = Bitmap.createBitmap(width, temp.getHeight(), temp.getConfig());
            Canvas c = new Canvas(bmp);
            int left = 0;
            int top = 0;
            for (int i = 0; i < list.size(); i++) {
                c.drawBitmap(resValueId == 0 ? list.get(i) : createRGBImage(mContext,list.get(i), resValueId), left, top, null);
                // With 20 px pieces, the draw positions are x = 0, 25 and 50.
                left = left + list.get(i).getWidth() + 5;//空隙
            }
        }
        return bmp;
    }

    /**
     * 按照缩放比例缩放图片
     * @param bitmap
     * @param space
     * @return
     */
    public static Bitmap compress(Bitmap bitmap, float space) {
        // Both axes get the same factor, with filtering on: 0.5 turns a 40 x 60 bitmap into 20 x
        // 30.
        Matrix matrix = new Matrix();
        matrix.postScale(space, space);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * 按照高度缩放图片
     * @param bitmap
     * @param height
     * @param space
     * @return
     */
    public static Bitmap compress(Bitmap bitmap, int height, float space) {
        // The factor is the wanted height over the current height: height 30, space 1 and a 60 px
        // tall bitmap give 0.5.
        float f = ((height * space)/bitmap.getHeight());
        return compress(bitmap, f);
    }

    //为图片设置颜色
    public static final Bitmap createRGBImage(Context mContext, Bitmap bitmap, int color) {
        // A color of 0 means no recoloring, and the input bitmap itself is returned.
        if (color == 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int sourceColor = 0;
        int index = 0;

        // Pixels are read row by row, so index equals y * width + x in the new array.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sourceColor = bitmap.getPixel(x, y);
                // Only pixels whose whole ARGB value is 0 keep their value; any other pixel, even
                // a partly transparent one, becomes the target color with its alpha.
                if (sourceColor != 0) {
                    // color is non-zero here, so this branch depends only on the context: a null
                    // context gives opaque black.
                    if (mContext != null && color != 0) {
                        pixels[index] = color;
                    } else {
                        pixels[index] = 0xff000000;
                    }
                } else {
                    pixels[index] = sourceColor;
                }
                index++;
            }
        }
        // The recolored pixels go into a new bitmap; the input bitmap is not written to.
        return Bitmap.createBitmap(pixels, width, height, bitmap.getConfig());
    }
    
    //为图片设置颜色
    public static final Bitmap createRGBImage(Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int sourceColor = 0;
        int index = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sourceColor = bitmap.getPixel(x, y);
                if (sourceColor != 0) {
                    pixels[index] = color;
                } else {
                    pixels[index] = sourceColor;
                }
                index++;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, bitmap.getConfig());
    }
}
