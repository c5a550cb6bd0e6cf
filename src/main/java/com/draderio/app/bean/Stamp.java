/*
 * Date and time split into year, month, day, hour, minute and second fields, built on BaseBean.
 */
package com.draderio.app.bean;

import com.mylib.lib.base.BaseBean;

public class Stamp extends BaseBean {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minutes;
    public int seconds;
}
