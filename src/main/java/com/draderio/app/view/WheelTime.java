/*
 * Builds a year, month and day picker from three LoopView wheels in an inflated layout. setPicker
 * fills the wheels with labelled strings, places them on the given date and attaches listeners. A
 * year or month change calls fitDays to resize the day list for that month, and then every change
 * reports the current labels through OnChangeDateListener. The selected labels live in yyyy, MM
 * and dd, which the listeners share. The year range comes from static bounds common to all
 * instances. The constructor only locates and colours the wheels, so setPicker must run before any
 * selection is reported.
 */
package com.draderio.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draderio.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelTime extends FrameLayout {
    private LoopView lpvYear;
    private LoopView lpvMonth;
    private LoopView lpvDay;
    /**
     * Current selected labels, for example the year digits followed by the year suffix string.
     * They stay null until a listener or the end of setPicker fills them.
     */
    private String yyyy, MM, dd;

    /**
     * Static bounds shared by every WheelTime. The year list covers START_YEAR up to END_YEAR - 1,
     * so the defaults give 1900 to 2899, 1000 entries. fitDays adds START_YEAR to the year index,
     * so changing the bounds after setPicker shifts the year it computes.
     */
    private static int START_YEAR = 1900, END_YEAR = 2900;
    public int screenheight;

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    public static void setSTART_YEAR(int sTART_YEAR) {
        START_YEAR = sTART_YEAR;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    /**
     * The trailing zeros go to parameters that setPicker does not read.
     */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0);
    }

    /**
     * Must be set before setPicker for the final block there to report the initial date.
     */
    private OnChangeDateListener onChangeDateListener;

    public void setOnChangeDateListener(OnChangeDateListener onChangeDateListener) {
        this.onChangeDateListener = onChangeDateListener;

    }

    public WheelTime(Context context) {
        this(context, null);
    }

    public WheelTime(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.wheel_date_view, this);

        lpvYear = (LoopView) findViewById(R.id.lpvYear);
        initColor(lpvYear);
        lpvMonth = (LoopView) findViewById(R.id.lpvMonth);
        initColor(lpvMonth);
        lpvDay = (LoopView) findViewById(R.id.lpvDay);
        initColor(lpvDay);
    }

    private void initColor(LoopView loopView){
        loopView.setCenterColor(Color.GRAY);
        loopView.setBothSides(Color.GRAY);
        loopView.setLineColor(Color.GRAY);
    }


    /**
     * month is zero-based, day is one-based; startYear and endYear are not used.
     */
    public void setPicker(int year, int month, int day, int startYear,
                          int endYear) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // Month numbers as one-based strings, matched against month + 1 to choose 31 or 30 days;
        // February falls through to the leap-year branch.
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        int count = END_YEAR - START_YEAR;
        final ArrayList<String> listYear = new ArrayList(count);
        for (int i = START_YEAR; i < END_YEAR; i++) {
            listYear.add(String.valueOf(i) + getResources().getString(R.string.year));
        }

        lpvYear.setArrayList(listYear);
        // Index into listYear; for example, year 2024 with START_YEAR 1900 gives position 124.
        int yearPosition = year - START_YEAR;
        lpvYear.setPosition(yearPosition);
        lpvYear.setTextSize(30);
        lpvYear.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Stores the labelled text, not the number; fitDays may then change dd when the
                // new year shortens February.
                yyyy = listYear.get(item);
                fitDays();

                if (onChangeDateListener != null) {
                    onChangeDateListener.onchangeDate(yyyy, MM, dd);
                }

            }
        });

        // 月
        final List<String> listMonth = new ArrayList(12);
        for (int i = 0; i < 12; i++) {
            listMonth.add(String.valueOf(i + 1) + getResources().getString(R.string.month));
        }
        lpvMonth.setArrayList(listMonth);
        // month is zero-based, so it indexes listMonth directly: 0 selects the first entry.
        lpvMonth.setPosition(month);
        lpvMonth.setTextSize(30);
        lpvMonth.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                MM = listMonth.get(item);
                fitDays();

                if (onChangeDateListener != null) {
                    onChangeDateListener.onchangeDate(yyyy, MM, dd);
                }

            }
        });

        // 日
        final List<String> listDay = new ArrayList(12);


        if (list_big.contains(String.valueOf(month + 1))) {
            for (int i = 0; i < 31; i++) {
                listDay.add(String.valueOf(i + 1) + getResources().getString(R.string.day));
            }
        } else if (list_little.contains(String.valueOf(month + 1))) {
            for (int i = 0; i < 30; i++) {
                listDay.add(String.valueOf(i + 1) + getResources().getString(R.string.day));
            }
        } else {
            // Gregorian leap rule: 2024 and 2000 get 29 days, while 1900 and 2023 get 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                for (int i = 0; i < 29; i++) {
                    listDay.add(String.valueOf(i + 1) + getResources().getString(R.string.day));
                }
            else {
                for (int i = 0; i < 28; i++) {
                    listDay.add(String.valueOf(i + 1) + getResources().getString(R.string.day));
                }
            }

        }

        // day is one-based, so day 15 becomes index 14.
        int daypostion = day - 1;
        lpvDay.setArrayList(listDay);
        lpvDay.setPosition(daypostion);
        lpvDay.setTextSize(30);
        lpvDay.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                dd = listDay.get(item);

                if (onChangeDateListener != null) {
                    onChangeDateListener.onchangeDate(yyyy, MM, dd);
                }

            }
        });

        // The initial date is reported only when a listener is already set and all three labels
        // resolve. The size checks skip any label whose index falls past the end of its list.
        if (onChangeDateListener != null) {
            if (listYear.size() > yearPosition) {
                yyyy = listYear.get(yearPosition);
            }
            if (listMonth.size() > month) {
                MM = listMonth.get(month);
            }
            if (listDay.size() > daypostion) {
                dd = listDay.get(daypostion);
            }
            if (!TextUtils.isEmpty(yyyy) && !TextUtils.isEmpty(MM) && !TextUtils.isEmpty(dd))
                onChangeDateListener.onchangeDate(yyyy, MM, dd);
        }


    }

    /**
     * Gives the day wheel the days of the chosen year and month; a day past the month's end moves
     * to its last day.
     */
    private void fitDays() {
        // Works on the list the day wheel currently holds, trimming or extending it in place.
        List<String> listDay = lpvDay.arrayList;
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time fields, so only the year, the month and day 1 set below
        // define the date queried.
        calendar.clear();
        // Wheel indices are zero-based: the year index plus START_YEAR gives the year, and the
        // month index serves directly as Calendar's zero-based month.
        calendar.set(START_YEAR + LoopView.getSelectedItem(lpvYear), LoopView.getSelectedItem(lpvMonth), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps the selected day index to the new month. For example, index 30 (the 31st) becomes
        // 27 (the 28th) after a switch to February 2023, where days is 28.
        int day = Math.min(LoopView.getSelectedItem(lpvDay), days - 1);
        while (listDay.size() > days) {
            listDay.remove(listDay.size() - 1);
        }
        while (listDay.size() < days) {
            // New labels are numbered from the current size, so a 28-entry list grows with the
            // labels for 29, 30 and 31.
            listDay.add(String.valueOf(listDay.size() + 1) + getResources().getString(R.string.day));
        }
        lpvDay.setPosition(day);
        // dd is updated here so the listener that called fitDays reports the adjusted day.
        dd = listDay.get(day);
    }

    /**
     * 设置是否可循环
     */
    public void setCyclic(boolean cyclic) {
        // Only false has an effect; passing true leaves the wheels as they are.
        if (!cyclic) {
            lpvYear.setNotLoop();
            lpvMonth.setNotLoop();
            lpvDay.setNotLoop();
        }
    }


    /**
     * Receives the three selected labels as the wheels show them, each including its suffix
     * string.
     */
    public interface OnChangeDateListener {
        void onchangeDate(String year, String month, String day);
    }

}
