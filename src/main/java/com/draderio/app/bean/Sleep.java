/*
 * A plain record of one sleep entry, filled in field by field through setters; this class has no
 * getters for reading the fields back.
 */
package com.draderio.app.bean;

/**
 * One sleep record read back by SleepDb.
 */
public class Sleep {
    private int type;
    private int level;
    // 睡眠时长
    private int sleepTime;
    // 记录时间（毫秒）
    private long pointTime;

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }
}
