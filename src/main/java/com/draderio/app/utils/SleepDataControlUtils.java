/*
 * Builds sleep summary models for one day or one week from stored records. getOneDay loads a day's
 * OneSleepData rows from SleepDb. getSleepValue then keeps only the groups that run from a type 1
 * record to a type 2 record; it sums their minutes, takes deep sleep as the total minus the type 4
 * durations, formats times and grades quality through SleepQualityUtils. getOneWeek calls
 * getOneDay for the seven days, Sunday to Saturday, of the selected date's week and averages over
 * the days with data. getWeekSleepQuality then grades the week and sets the notice flag.
 * getLongData turns records into second offsets for drawing a curve.
 */
package com.draderio.app.utils;

import android.content.Context;

import com.draderio.app.R;
import com.draderio.app.bean.OneSleepData;
import com.draderio.app.bean.SleepVauleModel;
import com.draderio.app.bean.Stamp;
import com.draderio.app.db.SleepDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepDataControlUtils {

	/**
	 * 按周获取详情页面渲染的数据
	 * 
	 * @param mContext
	 * @param mYMD
	 * @return
	 */
	
	public static SleepVauleModel getOneWeek(Context mContext, String mYMD) {
		SleepVauleModel mSleepVauleModel = new SleepVauleModel();
		// Holds one total per weekday, with Sunday at index 0; days without usable data stay 0.
		long[] data = new long[7];
		int sleepTime = 0;
		int deepsleepTime = 0;
		int startTime = 0;
		int endTime = 0;
		int count = 0;

		// 将用户选择的日期，改为时间戳
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar mCalendar = Calendar.getInstance();
		try {
			// A date that does not parse jumps to the catch, and the empty model is returned.
			mCalendar.setTime(sdf.parse(mYMD));
			int year = mCalendar.get(Calendar.YEAR);
			int month = mCalendar.get(Calendar.MONTH);
			int day = mCalendar.get(Calendar.DATE);
			// 获取周几
			int w = mCalendar.get(Calendar.DAY_OF_WEEK);

			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			ArrayList<SleepVauleModel> mSleepModelList = new ArrayList<SleepVauleModel>();

			// The day of month day - w + 1 + i walks from the Sunday on or before the selected
			// date to the Saturday: a Wednesday (w = 4) on day 10 gives days 7 to 13. Values
			// outside the month roll into the neighbouring month, because Calendar is lenient by
			// default.
			for (int i = 0; i < 7; i++) {
				// 循环，拿7天的数据
				mCalendar.set(year, month, day - w + 1 + i, 0, 0, 0);

				// 获取每天对应的数据
				SleepVauleModel mOneDaySleepVauleModel = getOneDay(mContext,
						mSimpleDateFormat.format(new Date(mCalendar
								.getTimeInMillis())));

				// 获取前一天0点的时间戳
				mCalendar.set(year, month, day - w  + i , 0, 0, 0);
				// 转成秒
				long forDayStartTime = mCalendar.getTimeInMillis() / 1000;

				// Only days with at least one complete sleep group are counted and averaged.
				if (mOneDaySleepVauleModel.isUseValue) {
					count = count + 1;

					mSleepModelList.add(mOneDaySleepVauleModel);

					data[i] = mOneDaySleepVauleModel.allSleepTime;
					sleepTime = sleepTime + mOneDaySleepVauleModel.allSleepTime;
					
					int thinSleepTime = mOneDaySleepVauleModel.thinSleepTime;
					int deepTime = mOneDaySleepVauleModel.deepSleepTime;
					deepsleepTime = deepsleepTime + deepTime ;

					Stamp mStartStamp = mOneDaySleepVauleModel.startStamp;
					Stamp mEndStamp = mOneDaySleepVauleModel.endStamp;

					// 计算出时间戳
					// 计算开始时间点时间戳
					mCalendar.set(mStartStamp.year, mStartStamp.month,
							mStartStamp.day, mStartStamp.hour,
							mStartStamp.minutes, mStartStamp.seconds);
					// 秒
					long start = mCalendar.getTimeInMillis() / 1000;

					// 计算结束时间点时间戳
					mCalendar.set(mEndStamp.year, mEndStamp.month,
							mEndStamp.day, mEndStamp.hour, mEndStamp.minutes,
							mEndStamp.seconds);
					// 秒
					long end = mCalendar.getTimeInMillis() / 1000;

					// 开始和结束时间减去前一天0点的秒数，并且除以60，换成分钟
					startTime += (start - forDayStartTime) / 60;
					// Start and end are minutes since midnight of the day before: falling asleep
					// at 23:30 on that day gives 1410, and waking at 07:00 the next morning gives
					// 1860.
					endTime += (end - forDayStartTime) / 60;
				}

			}
			// 最后算出数据
			if (count > 0) {
				mSleepVauleModel.data = data;

				// Integer division truncates each average to whole minutes.
				sleepTime = sleepTime / count;
				deepsleepTime = deepsleepTime / count ;
				startTime = startTime / count;
				endTime = endTime / count;

				// Example: 450 minutes gives 7 hours and 30 minutes, shown as 7, the hour string,
				// 30, then the minute string.
				int mHour = sleepTime / 60;
				int mMinutes = sleepTime - mHour * 60;
				if (mHour > 0) {
					mSleepVauleModel.sleepTime = mHour
							+ mContext.getResources().getString(R.string.hour)
							+ mMinutes
							+ mContext.getResources().getString(R.string.minute);
				} else {
					mSleepVauleModel.sleepTime = mMinutes
							+ mContext.getResources().getString(R.string.minute);
				}

				int mStartHour = startTime / 60;
				int mStartMinutes = startTime - mStartHour * 60;
				// Averages that pass midnight are folded back once: 1860 minutes is hour 31, shown
				// as 07:00, while 1410 stays 23:30.
				if (mStartHour > 23) {
					mStartHour = mStartHour - 24;
				}
				mSleepVauleModel.startTimeSleep = getTime(mContext, mStartHour,
						mStartMinutes, 1);

				int mEndHour = endTime / 60;
				int mEndMinutes = endTime - mEndHour * 60;
				if (mEndHour > 23) {
					mEndHour = mEndHour - 24;
				}
				mSleepVauleModel.endTimeSleep = getTime(mContext, mEndHour,
						mEndMinutes, 1);

			}
			// Runs even when no day had data; it then gets an empty list.
			getWeekSleepQuality(mContext, mSleepModelList, mSleepVauleModel,
					mYMD);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mSleepVauleModel;
	}

	/**
	 * 计算一周的睡眠质量，并判断是否需要提示：
	 * 每天都为“较好”或“良好”时显示“良好”；半数及以上为“较好”或“良好”时显示“正常”；否则显示“较差”。
	 * 
	 * @param mContext
	 * @param list
	 * @param mSleepVauleModel
	 */
	private static void getWeekSleepQuality(Context mContext,
			ArrayList<SleepVauleModel> list, SleepVauleModel mSleepVauleModel,
			String mSelectymd) {
		int goodOrNormal = 0;
		String mNotifiStr = "";
		Calendar mCalendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			mCalendar.setTime(sdf.parse(mSelectymd));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// 正在查的date
		long selectDate = mCalendar.getTimeInMillis();
		// 当前的时间
		long nowTime = System.currentTimeMillis();

		// A selected date later than now leaves the quality text as it was and turns the notice
		// off.
		if (selectDate > nowTime) {
			mSleepVauleModel.isNotifi = false;
			return;
		}
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		// 判断今天是星期几：1代表星期天，2代表星期一，3代表星期二，以此类推
		int day_of_week = mCalendar.get(Calendar.DAY_OF_WEEK);
		// 获取现在日期
		String mToday = sdf.format(mCalendar.getTime());

		int dataSize = list.size();
		for (SleepVauleModel val : list) {
			// 若睡眠质量显示为“较好”或“良好”，
			if (val.sleepQualityStr.equals(mContext.getResources().getString(
					R.string.sleep_better))
					|| val.sleepQualityStr.equals(mContext.getResources()
							.getString(R.string.sleep_good))) {
				goodOrNormal += 1;
			}
		}

		// With no days of data, the quality text is left unchanged.
		if (dataSize > 0) {

			// Example with 5 days of data: 5 good days give good, 3 give normal since 3 >= 2.5,
			// and 2 give bad.
			if (goodOrNormal == dataSize) {
				mNotifiStr = mContext.getResources().getString(
						R.string.sleep_good);
			} else if (goodOrNormal >= dataSize / 2.0
					&& goodOrNormal < dataSize) {
				mNotifiStr = mContext.getResources().getString(
						R.string.sleep_normal);
			} else {
				mNotifiStr = mContext.getResources().getString(
						R.string.sleep_bad);
			}
			mSleepVauleModel.sleepQualityStr = mNotifiStr;
		}

		// 选中日期为今天时，需到周四及以后才判断数据天数是否不足；其他日期直接判断
		if (mToday.equals(mSelectymd)) {
			// Values 5 to 7 are Thursday to Saturday; from Sunday (1) to Wednesday (4), no notice
			// is shown for the current week.
			if (day_of_week > 4) {
				if (dataSize < 4) {
					mSleepVauleModel.isNotifi = true;
				} else {
					mSleepVauleModel.isNotifi = false;
				}
			} else {
				mSleepVauleModel.isNotifi = false;
			}
		} else {
			// For any other past date, the notice is set when fewer than four days of that week
			// have data.
			if (dataSize < 4) {
				mSleepVauleModel.isNotifi = true;
			} else {
				mSleepVauleModel.isNotifi = false;
			}
		}
	}

	/**
	 * 按天获取详情页面渲染的数据, 按天的时候ymd是yyyy-MM-dd HH:mm:ss格式
	 * 
	 * @param mContext
	 * @param ymd
	 * @return
	 */
	public static SleepVauleModel getOneDay(Context mContext, String ymd) {
		// ymd is both the database query key and the date from which getLongData measures its
		// offsets.
		SleepDb mSleepDb = SleepDb.getInstance(mContext);
		List<OneSleepData> list = mSleepDb.getOneDayData(ymd);
		return getSleepValue(mContext, list, ymd);
	}

	/**
	 * 获取sleepModel数据
	 * @param mContext
	 * @param list
	 * @param mMDy
	 * @return
	 */
	private static SleepVauleModel getSleepValue(Context mContext,
			List<OneSleepData> list, String mMDy) {
		SleepVauleModel model = new SleepVauleModel();
		// A null or empty list gives a model with its default values, isUseValue included.
		if (list == null || list.size() == 0)
			return model;

		// 保存一组合法睡眠数据
		ArrayList<OneSleepData> curSleepDatas = new ArrayList<OneSleepData>();
		// 缓存
		ArrayList<OneSleepData> temp = new ArrayList<OneSleepData>();

		// 剔除脏数据
		boolean hasSleep = false;
		// Keeps only complete groups: a type 1 record starts one, and records collect until a type
		// 2 record closes it. Records outside a group, a group cut off by a new type 1 and an
		// unclosed group at the end are all dropped. For example, types 2, 1, 4, 1, 4, 2, 4 keep
		// only the second 1, its 4 and the 2.
		for (int i = 0; i < list.size(); i++) {
			OneSleepData sleepData = list.get(i);
			if (sleepData.type == 1) {
				// 遇到入睡type时，清空缓存，开始记录睡眠数据
				temp.clear();
				hasSleep = true;
			}
			if (sleepData.type == 2 && hasSleep) {
				// 遇到醒来type时，完成一组睡眠数据
				temp.add(sleepData);
				curSleepDatas.addAll(temp);
				hasSleep = false;
			}
			//开始记录睡眠数据，并缓存
			if (hasSleep) {
				temp.add(sleepData);
			}
		}

		// Curve pairs are computed even when nothing was kept; that case gives an empty array.
		model.data = getLongData(curSleepDatas, mMDy);
		if (curSleepDatas.size() > 0) {

			model.isUseValue = true;

			// 计算总睡眠时间
			int sleep_time = 0;

			OneSleepData startNode = null;
			// Adds the minutes from each type 1 record to the next type 2 record, and adds the
			// type 4 durations to thinSleepTime.
			for (int i = 0; i < curSleepDatas.size(); i++) {
				OneSleepData data = curSleepDatas.get(i);
				if (data.type == 1) {
					// 入睡
					startNode = data;
				} else if (data.type == 2
						&& startNode != null) {
					// 醒来
					Stamp start = startNode.sleep_time;
					Stamp end = data.sleep_time;

					// 计算开始时间点时间戳
					Calendar mStartCalendar = Calendar.getInstance();
					mStartCalendar.set(start.year, start.month, start.day,
							start.hour, start.minutes, start.seconds);
			
					// 计算结束时间点时间戳
					Calendar mEndCalendar = Calendar.getInstance();
					mEndCalendar.set(end.year, end.month, end.day, end.hour,
							end.minutes, end.seconds);
					// 是结束时间减去开始时间，换成分钟
					sleep_time += ((mEndCalendar.getTime().getTime() - mStartCalendar
							.getTime().getTime()) / (60 * 1000));
				} else if (data.type == 4) {
					// 躁动
					model.thinSleepTime += data.sleep_duration;
				}
			}

			model.allSleepTime = sleep_time;
			// If the type 4 sum exceeds the total, this result is negative and getSleepQuality
			// returns an empty string.
			model.deepSleepTime = sleep_time - model.thinSleepTime;

			// 起始时间点（时间戳）
			Stamp start = curSleepDatas.get(0).sleep_time;
			// 结束时间点（时间戳）
			Stamp end = curSleepDatas.get(curSleepDatas.size() - 1).sleep_time;

			// start comes from the first kept record, a type 1; end comes from the last, a type 2.
			model.startStamp = start;
			model.endStamp = end;
			// 解析时间点
			model.startTimeSleep = getTime(mContext, start.hour, start.minutes, 1);
			model.endTimeSleep = getTime(mContext, end.hour, end.minutes, 1);

			// With a total of 0 minutes, sleepTime keeps its default.
			if (model.allSleepTime > 0) {
				int mHour = model.allSleepTime / 60;
				int mMinutes = model.allSleepTime - mHour * 60;
				if (mHour > 0) {
					model.sleepTime = mHour
							+ mContext.getResources().getString(R.string.hour)
							+ mMinutes
							+ mContext.getResources().getString(R.string.minute);
				} else {
					model.sleepTime = mMinutes
							+ mContext.getResources().getString(R.string.minute);
				}
			}
			
			// 睡眠质量
			model.sleepQualityStr = getSleepQuality(mContext, model.allSleepTime, model.deepSleepTime);
		}
		return model;
	}

	/**
	 * 时间戳转时分
	 * @param mContext
	 * @param mHour
	 * @param mMinutes
	 * @param timeType 1 *:** 2  *小时*分钟
	 * @return
	 */
	private static String getTime(Context mContext, int mHour, int mMinutes, int timeType) {
		// Hours and minutes under 10 get a leading zero. timeType 1 turns 7 and 5 into "07:05",
		// type 2 puts the hour and minute strings after the numbers, and any other type gives
		// "0705".
		StringBuffer time = new StringBuffer();
		if (mHour >= 10) {
			time.append(mHour);
		} else {
			time.append(0);
			time.append(mHour);
		}

		if (timeType == 1) {
			time.append(":");
		} else if (timeType == 2) {
			time.append(mContext.getResources().getString(R.string.hour));
		}

		if (mMinutes >= 10) {
			time.append(mMinutes);
		} else {
			time.append(0);
			time.append(mMinutes);
		}
		if (timeType == 2) {
			time.append(mContext.getResources().getString(R.string.minute));
		}
		return time.toString();
	}

	/**
	 * 计算数据库数据，睡眠质量，返回准汉字
	 * @param mContext
	 * @param sleep_time
	 * @param deep_time
	 * @return
	 */
	public static String getSleepQuality(Context mContext, int sleep_time, int deep_time) {
		String qualityResult = "";
		int quality = -1;
		// 总睡眠时间为0时无法计算深睡比例
		if (deep_time >= 0 && sleep_time >= deep_time && sleep_time > 0) {
			quality = new SleepQualityUtils(mContext, sleep_time, deep_time).
					getSleepQuality();
		}

		// Codes 0 to 3 map to the four quality strings. For example, 480 minutes with 120 deep is
		// 25 % deep; for an adult that is also enough time, so the code is 0.
		if (quality == 0) {
			// 很好
			qualityResult = mContext.getResources().getString(R.string.sleep_better);
		} else if (quality == 1) {
			// 良好
			qualityResult = mContext.getResources().getString(R.string.sleep_good);
		} else if (quality == 2) {
			// 正常
			qualityResult = mContext.getResources().getString(R.string.sleep_normal);
		} else if (quality == 3) {
			// 较差
			qualityResult = mContext.getResources().getString(R.string.sleep_bad);
		}
		return qualityResult;
	}
	
	/**
	 * 获取画曲线的list
	 * @param list
	 * @param mSelectymd
	 * @return
	 */
	public static long[] getLongData(ArrayList<OneSleepData> list, String mSelectymd) {
			// Stores two values per record: its start, and its start plus sleep_duration minutes.
			// Both are seconds since midnight of the day before mSelectymd.
			long curve_data[] = new long[list.size() * 2];
			// 将日期，改为时间戳
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar mCalendar = Calendar.getInstance();

			long forDayStartTime = 0;
			// SimpleDateFormat.parse reads only the leading date, so a "yyyy-MM-dd HH:mm:ss"
			// string also works and yields that date at 00:00.
			try {
				// 获取点击的时间戳，在点击时间戳的前一天0点时间戳
				mCalendar.setTimeInMillis(sdf.parse(mSelectymd).getTime());
				// Stepping the day back by one keeps the 00:00 time from the parse; on day 1 it
				// rolls back into the previous month.
				mCalendar.set(mCalendar.get(Calendar.YEAR),
						mCalendar.get(Calendar.MONTH),
						mCalendar.get(Calendar.DATE) - 1);

				// 点击，当天的前一天时间时间戳，秒为单位
				forDayStartTime = mCalendar.getTimeInMillis() / 1000;

			} catch (ParseException e) {
				// On a parse failure forDayStartTime stays 0, so the values become plain epoch
				// seconds.
				e.printStackTrace();
			}

			for (int index = 0; index < list.size(); index++) {
				OneSleepData mOneSleepData = list.get(index);

				Stamp mStamp = mOneSleepData.sleep_time;

				// 计算开始时间点时间撮
				mCalendar.set(mStamp.year, mStamp.month, mStamp.day,
						mStamp.hour, mStamp.minutes, mStamp.seconds);

				// 秒
				long start = mCalendar.getTimeInMillis() / 1000;

				// 存相对前一天0点的秒数
				curve_data[index * 2] = start - forDayStartTime;

				// 调整为结束时间撮
				mCalendar.set(mStamp.year, mStamp.month, mStamp.day,
						mStamp.hour, mStamp.minutes + mOneSleepData.sleep_duration,
						mStamp.seconds);

				// 秒
				long end = mCalendar.getTimeInMillis() / 1000;

				// Adding sleep_duration to the minutes field relies on the lenient Calendar
				// rolling over. A record at 23:00 on that day lasting 30 minutes gives 82800 and
				// 84600.
				curve_data[index * 2 + 1] = end - forDayStartTime;

			}
			// 渲染数据
			return curve_data;
	}
}
