package com.draderio.app.utils;

import java.math.BigDecimal;

public final class StepUtils {
    public static float getDistance(float param, int setpLong) {
        float f = 0;
        if (param <= 154.7) {
            f = param * 100F / 270F;
        } else if(154.7 < param && param<= 159.4) {
            f = param * 100F / 260F;
        } else if (159.4 < param) {
            f = param * 100F / 250F;
        }
        // Example: param 170 uses divisor 250, so f = 68; with setpLong 5000, dis = 68 * 5000 /
        // 100000 = 3.4.
        float dis = (f * setpLong)/100000F;
        //保留2位小数
        BigDecimal b = new BigDecimal(dis);
        dis = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        return dis;
    }

    public static float oneMeterForCalories(){
        return 0.0F;
    }

   public static int distanceConsumeTime(float step,int length){
       float distanceConsume;
       int timeConsume;
       distanceConsume = getDistance(step,length);
       // The cast truncates, so a distance of 3.4 gives 3.4 / 5.4 * 60 = 37.7, returned as 37.
       timeConsume = (int)(distanceConsume/5.4*60);
       return timeConsume;

    }

    private static float oneCalories(){
        return 16;
    }

    //步数换算卡路里
    public static float stepToCalories(float stepData,int setpLong){
        float totalCalories;
        // This is distance times 60, so a distance of 3.4 gives 204.
        totalCalories=getDistance(stepData,setpLong)*1000*300F/5000F;
        //保留2位小数
        BigDecimal b = new BigDecimal(totalCalories);
        totalCalories = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        return totalCalories;
    }

}
