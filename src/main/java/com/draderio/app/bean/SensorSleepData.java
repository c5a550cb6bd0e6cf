/*
 * Sleep records in an array sized by the constructor, with all slots null at first, plus a
 * separate length count.
 */
package com.draderio.app.bean;

public class SensorSleepData {
    public OneSleepData[] sleep_data;
    public int sleep_data_len;

    public SensorSleepData(int arrayLen) {
        this.sleep_data = new OneSleepData[arrayLen];
    }
}
