/*
 * Holds one sleep record (its type, level, duration and start stamp), with a toString that lists
 * all four.
 */
package com.draderio.app.bean;

public class OneSleepData {
    public int type;
    public int level;
    public int sleep_duration;
    public Stamp sleep_time;

    @Override
    public String toString() {
        return "OneSleepData{" +
                "type=" + type +
                ", level=" + level +
                ", sleep_duration=" + sleep_duration +
                ", sleep_time=" + sleep_time +
                '}';
    }
}
