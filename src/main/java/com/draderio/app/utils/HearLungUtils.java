/*
 * Classifies a heart value into a status code from 0 to 4 using the sex and age of the stored
 * person. getHearLungStatuc reads PersonInfo through PersonSp and derives the age from the birth
 * date. It then passes the value to the male table for sex 1 or the female table for sex 2. Each
 * table picks one of five age brackets and then one of five value bands, where a higher value
 * gives a lower code: 0 above the top threshold, down to 4 below the lowest. The entry point
 * returns -1 when no person is stored, when the sex is neither 1 nor 2, or when the birth date
 * cannot be parsed.
 */
package com.draderio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.PersonSp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HearLungUtils {

    public static int getHearLungStatuc(Context context, int value) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        // Stays 0 when the birth date is empty, which puts the person in the 25-and-under bracket
        // of either table.
        int age = 0;
        int sex = -1;
        int statuc = -1;
        try {
            PersonInfo info = PersonSp.getPersonInfo(context);
            if(info != null){
                String birthDate = info.getBirthDate();
                if(!TextUtils.isEmpty(birthDate)){
                    // Age is the difference of calendar years only, so month and day are ignored:
                    // anyone born in the year before the current one counts as 1 even before their
                    // birthday.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(info.getBirthDate());
                    cal.setTime(date);
                    int peopleyear = cal.get(Calendar.YEAR);
                    age = year - peopleyear;
                }
                // Only 1 and 2 are handled; any other sex value leaves the status at -1.
                sex = info.getSex();
                if (sex == 1) {
                    //男
                    statuc = getMaleHearLungInfo(value, age);
                } else if (sex == 2) {
                    //女
                    statuc = getFemaleHearLungInfo(value, age);
                }
            }
        } catch (ParseException e) {
            // A birth date that does not match yyyy-MM-dd throws before the sex is read, so the
            // result stays -1.
            e.printStackTrace();
        }

        return statuc;
    }

    /**
     * 获取男性心肺功能状态值
     *
     * @param heart
     * @param age
     */
    private static int getMaleHearLungInfo(int heart, int age) {
        // Code 4 is what each bracket returns for values below its lowest band.
        int HEART_LUNG_POOR = 4;
        int statuc;
        // Ages 25 and under, including the 0 from a missing birth date, use this bracket; for
        // example, age 20 with value 75 falls in 71..79 and gives 1.
        if (age <= 25) {
            if (heart > 79) {//较差
                // Returning 0 directly here gives the same result as assigning 0, which is what
                // the other brackets do.
                return 0;
            } else if (heart <= 79 && heart >= 71) {//良好
                statuc = 1;
            } else if (heart <= 70 && heart >= 50) {//正常
                statuc = 2;
            } else if (heart <= 49 && heart >= 41) {//有压力
                statuc = 3;
            } else if (heart < 41) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age <= 30 && age >= 26) {
            if (heart > 78) {//较差
                statuc = 0;
            } else if (heart <= 78 && heart >= 70) {//良好
                statuc = 1;
            } else if (heart <= 69 && heart >= 50) {//正常
                statuc = 2;
            } else if (heart <= 49 && heart >= 40) {//有压力
                statuc = 3;
            } else if (heart < 40) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age <= 40 && age >= 31) {
            if (heart > 78) {//较差
                statuc = 0;
            } else if (heart <= 78 && heart >= 69) {//良好
                statuc = 1;
            } else if (heart <= 68 && heart >= 50) {//正常
                statuc = 2;
            } else if (heart <= 49 && heart >= 39) {//有压力
                statuc = 3;
            } else if (heart < 39) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age <= 50 && age >= 41) {
            if (heart > 79) {//较差
                statuc = 0;
            } else if (heart <= 79 && heart >= 69) {//良好
                statuc = 1;
            } else if (heart <= 68 && heart >= 50) {//正常
                statuc = 2;
            } else if (heart <= 49 && heart >= 38) {//有压力
                statuc = 3;
            } else if (heart < 38) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age >= 51) {
            if (heart > 79) {//较差
                return 0;
            } else if (heart <= 79 && heart >= 69) {//良好
                statuc = 1;
            } else if (heart <= 68 && heart >= 48) {//正常
                statuc = 2;
            } else if (heart <= 47 && heart >= 36) {//有压力
                statuc = 3;
            } else if (heart < 36) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else {
            statuc = -1;
        }
        return statuc;
    }

    /**
     * 获取女性心肺功能状态值
     *
     * @param heart
     * @param age
     */
    private static int getFemaleHearLungInfo(int heart, int age) {
        // Same codes and brackets as the male table, with every threshold equal to or lower than
        // the male one; for example, the normal band for ages 41 to 50 starts at 47 rather than
        // 50.
        int HEART_LUNG_POOR = 4;
        int statuc;
        if (age <= 25) {
            if (heart > 78) {//较差
                return 0;
            } else if (heart <= 78 && heart >= 70) {//良好
                statuc = 1;
            } else if (heart <= 69 && heart >= 50) {//正常
                statuc = 2;
            } else if (heart <= 49 && heart >= 39) {//有压力
                statuc = 3;
            } else if (heart < 39) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age <= 30 && age >= 26) {
            if (heart > 78) {//较差
                statuc = 0;
            } else if (heart <= 78 && heart >= 70) {//良好
                statuc = 1;
            } else if (heart <= 69 && heart >= 49) {//正常
                statuc = 2;
            } else if (heart <= 48 && heart >= 39) {//有压力
                statuc = 3;
            } else if (heart < 39) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age <= 40 && age >= 31) {
            if (heart > 78) {//较差
                statuc = 0;
            } else if (heart <= 78 && heart >= 69) {//良好
                statuc = 1;
            } else if (heart <= 68 && heart >= 49) {//正常
                statuc = 2;
            } else if (heart <= 48 && heart >= 38) {//有压力
                statuc = 3;
            } else if (heart < 38) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age <= 50 && age >= 41) {
            if (heart > 79) {//较差
                statuc = 0;
            } else if (heart <= 79 && heart >= 69) {//良好
                statuc = 1;
            } else if (heart <= 68 && heart >= 47) {//正常
                statuc = 2;
            } else if (heart <= 46 && heart >= 36) {//有压力
                statuc = 3;
            } else if (heart < 36) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else if (age >= 51) {
            if (heart > 78) {//较差
                return 0;
            } else if (heart <= 78 && heart >= 69) {//良好
                statuc = 1;
            } else if (heart <= 68 && heart >= 46) {//正常
                statuc = 2;
            } else if (heart <= 45 && heart >= 34) {//有压力
                statuc = 3;
            } else if (heart < 34) {//高压力
                statuc = HEART_LUNG_POOR;
            } else {
                statuc = -1;
            }
        } else {
            statuc = -1;
        }
        return statuc;
    }

}
