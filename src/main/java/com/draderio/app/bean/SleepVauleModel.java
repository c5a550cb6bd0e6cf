/*
 * Holds one sleep period: raw values, start and end stamps, total, deep and thin sleep times,
 * display strings, and flags for use and notification.
 */
package com.draderio.app.bean;

public class SleepVauleModel {
    public long[] data;
    public Stamp startStamp;
    public Stamp endStamp;
    public boolean isUseValue = false;
    public int allSleepTime = 0; //总睡眠时间
    public int deepSleepTime = 0;
    public int thinSleepTime = 0;
    public String sleepTime = "";
    public String startTimeSleep = "";
    public String endTimeSleep = "";
    public String sleepQualityStr = "";
    // 是否需要通知.
    public boolean isNotifi = true;
}
