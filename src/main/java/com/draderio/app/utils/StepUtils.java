/*
 * Turns a step count and a height into walking distance, walking minutes and calories. The minutes
 * and calories are both derived from getDistance's stride estimate.
 */
package com.draderio.app.utils;

import java.math.BigDecimal;

public final class StepUtils {
    public static float getDistance(float height, int steps) {
        float stride = 0;
        // The height bands pick a divisor of 270, 260 or 250, so taller heights get a longer
        // stride. A NaN height matches no band and leaves stride at 0.
        if (height <= 154.7) {
            stride = height * 100F / 270F;
        } else if(154.7 < height && height<= 159.4) {
            stride = height * 100F / 260F;
        } else if (159.4 < height) {
            stride = height * 100F / 250F;
        }
        // Example: height 170 uses divisor 250, so stride = 68; with steps 5000, dis = 68 * 5000 /
        // 100000 = 3.4.
        float dis = (stride * steps)/100000F;
        //保留2位小数
        BigDecimal b = new BigDecimal(dis);
        // Rounds half-up to two decimals, for example 3.405 becomes 3.41.
        dis = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        return dis;
    }

    public static float oneMeterForCalories(){
        return 0.0F;
    }

   public static int distanceConsumeTime(float height,int steps){
       float distanceConsume;
       int timeConsume;
       distanceConsume = getDistance(height,steps);
       // Divides the distance by 5.4 per hour, converts to minutes and truncates: 3.4 gives 37.77,
       // returned as 37.
       timeConsume = (int)(distanceConsume/5.4*60);
       return timeConsume;

    }

    private static float oneCalories(){
        return 16;
    }

    //步数换算卡路里
    public static float stepToCalories(float height,int steps){
        float totalCalories;
        // This works out to distance times 60, so 3.4 gives 204.0 before rounding.
        totalCalories=getDistance(height,steps)*1000*300F/5000F;
        //保留2位小数
        BigDecimal b = new BigDecimal(totalCalories);
        totalCalories = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        return totalCalories;
    }

}
