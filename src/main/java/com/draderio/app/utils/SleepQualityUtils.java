/*
 * Grades one night's sleep from its total and deep minutes as a code from 0 to 3, the codes named
 * by the comments below. The deep share, in whole percent, is combined with a sufficiency level
 * from getSleepEnough. That level's minute target depends on an age read from the stored birth
 * date.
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

public class SleepQualityUtils {
	long deepSleepTime;
	long allSleepTime;
	Context mContext;

	public SleepQualityUtils(Context mContext, long allSleepTime,
			long deepSleepTime) {
		this.allSleepTime = allSleepTime;
		this.deepSleepTime = deepSleepTime;
		this.mContext = mContext;
	}

	public int getSleepQuality() {
		// allSleepTime must be non-zero, or the long division throws ArithmeticException. The
		// percent is truncated, so 119 of 480 minutes gives 24.
		long deepPercent = (deepSleepTime * 100) / allSleepTime;

		int value = getSleepEnough(allSleepTime);

		if (value == 1) {
			if (deepPercent >= 25) {
				// 很好
				return 0;
			} else if (deepPercent >= 15) {
				// 良好
				return 1;
			} else {
				// 较差
				return 3;
			}
		} else if (value == 2) {
			if (deepPercent >= 25) {
				// 良好
				return 1;
			} else if (deepPercent >= 15) {
				// 正常
				return 2;
			} else {
				// 较差
				return 3;
			}
		} else if (value == 3) {
			// 较差
			return 3;
		} else {
			return 0;
		}
	}

	/**
	 * 判断睡眠时长是否充足
	 * 
	 * @param allSleepTime
	 * @return
	 */
	private int getSleepEnough(long allSleepTime) {
		// The targets are 600 minutes under 13 years, 540 for ages 13 to 17, 420 for 18 to 59 and
		// 360 from 60 on; no birth date means age 0 and 600. Example: an adult with 400 minutes
		// reaches 420 * 0.75 = 315, so the level is 2.
		int allTime = 600;

		int age = getAge();
		if (age >= 60) {
			allTime = 360;
		} else if (age >= 18) {
			allTime = 420;
		} else if (age >= 13) {
			allTime = 540;
		}
		if (allSleepTime >= allTime) {
			// 睡眠时长足够
			return 1;
		} else if (allSleepTime >= allTime * 0.75) {
			// 不足，但达到75%及以上
			return 2;
		} else {
			// 少于75%
			return 3;
		}
	}

	/**
	 * Age is the difference of calendar years only, so the birth month and day are ignored. It is
	 * 0 when no info is stored, when there is no birth date or when the date does not parse.
	 */
	private int getAge() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int myear = calendar.get(Calendar.YEAR);
		int age = 0;
		try {
			PersonInfo mInfo = PersonSp.getPersonInfo(mContext);
			if (mInfo != null) {
				String birDate = mInfo.getBirthDate();
				if (!TextUtils.isEmpty(birDate)) {
					calendar.setTime(new SimpleDateFormat("yyyy-MM-dd")
							.parse(birDate));
					age = myear - calendar.get(Calendar.YEAR);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return age;
	}
}
