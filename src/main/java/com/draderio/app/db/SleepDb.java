/*
 * Stores and reads sleep records in a per-user SQLite table whose name comes from the stored
 * user's uid. Each method opens the shared DBHelper connection and closes it around its work.
 * insertSleepData turns each record's Stamp into a "yyyy-MM-dd HH:mm:ss" string and upserts it, so
 * the times column sorts and compares as text in time order. The read methods filter on that
 * column and rebuild Stamp or Sleep objects from it. getInstance must run before any other call,
 * because it sets the table name every query uses.
 */
package com.draderio.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.draderio.app.bean.DBHelper;
import com.draderio.app.bean.OneSleepData;
import com.draderio.app.bean.SensorSleepData;
import com.draderio.app.bean.Sleep;
import com.draderio.app.bean.Stamp;
import com.draderio.app.bean.User;
import com.draderio.app.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepDb {
	private final String TAG = SleepDb.class.getName();
	/**
	 * Shared by all queries and reassigned on each getInstance call that finds a stored user, so
	 * later calls switch to that user's table. With no stored user it keeps its earlier value.
	 */
	private static String t_sleep;
	// 表的字段
	private static final String PRIMARY_KEY = "primary_key";
	private static final String TYPE = "sleep_type";
	private static final String TIMES = "times";

	private static final String LEVEL = "level";
	private static final String SLEEP_DURATION = "sleep_duration";

	private static SleepDb mSleepDb = null;
	private Context context;

	private SleepDb(Context context) {
		this.context = context;
	}

	public static SleepDb getInstance(Context context) {
		User user = UserSp.getUser(context);
		if (user != null) {
			t_sleep = "t_sleep_" + user.getUid();
		}
		// Created once, so the Context passed on the first call is the one every later call uses.
		if (mSleepDb == null) {
			mSleepDb = new SleepDb(context);
		}
		return mSleepDb;
	}

	/**
	 * Upserts every OneSleepData of every array element inside one transaction. If an exception
	 * skips setTransactionSuccessful, endTransaction rolls back all rows of the call.
	 */
	public synchronized void insertSleepData(SensorSleepData[] sensorSleepDatas) {
		SQLiteDatabase db = DBHelper.getInstance(context).openDatabase();
		if (db != null) {
			try {
				if (db.isOpen()) {
					db.beginTransaction();
					int index = 0;
					for (SensorSleepData sensorSleepData : sensorSleepDatas) {

						for (OneSleepData oneSleepData : sensorSleepData.sleep_data) {
							Stamp stamp = oneSleepData.sleep_time;
							// level 睡眠的深浅
							// sleep_duration 睡眠时间有多长
							// sleep_time 睡眠时间戳，开始睡眠的时间
							if (stamp != null) {
								int year = stamp.year;
								// Calendar months start at zero, so a stamp month of 1-12 is
								// shifted: 3 becomes index 2 and is formatted back as "03".
								int month = stamp.month - 1;
								int day = stamp.day;
								int hour = stamp.hour;
								int minute = stamp.minutes;
								int second = stamp.seconds;
								Calendar calendar = Calendar.getInstance();
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								calendar.set(year, month, day, hour, minute,
										second);
								String date = sdf.format(calendar.getTime());
								Log.i("data", "-----------insert---type:"
										+ oneSleepData.type + "-----date:"
										+ date + "----------");
								ContentValues values = new ContentValues();
								values.put(TYPE, oneSleepData.type);
								values.put(LEVEL, oneSleepData.level);
								values.put(SLEEP_DURATION,
										oneSleepData.sleep_duration);
								values.put(TIMES, date);
								// The key joins the formatted time and the type. Records with the
								// same second and type share a key and replace overwrites the
								// older row on that conflict, while different types at the same
								// second stay apart.
								values.put(PRIMARY_KEY, date + "_"
										+ oneSleepData.type);
								db.replace(t_sleep, null, values);// 插入到表中去
								long time = calendar.getTimeInMillis();
								// index counts entries across all arrays, including those skipped
								// for a null stamp. Only the first entry of the whole call stores
								// its time as the sleep update time, and only if it has a stamp.
								if (index == 0)// 第一条记录加入插入时间
								{
									ConfigurationSp.saveSleepUpdateTime(
											context, time);

								}
								ConfigurationSp.getLastTime(context);
							}
							index++;
						}
					}
					db.setTransactionSuccessful(); // 事务已经执行成功
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				DBHelper.getInstance(context).closeDatabase();
			}
		}
	}

	// 查询最后收集的时间戳
	public long querySleepLastTime() {
		// Returns the newest stored time in epoch milliseconds. It returns 0 when the table is
		// empty, the database is unavailable, the text does not yield a date, or the query throws.
		long time = 0;
		SQLiteDatabase db = DBHelper.getInstance(context).openDatabase();
		if (db != null) {
			String sql = null;
			Cursor cursor = null;
			try {
				if (db.isOpen()) {
					// Descending order on the string is also time order because the fixed-width
					// fields run from year down to second. limit 0,1 keeps one row, so the loop
					// runs at most once.
					sql = "select " + TIMES + " from " + t_sleep
							+ " order by " + TIMES + " desc limit 0,1;";

					cursor = db.rawQuery(sql, null);
				}
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String date = cursor.getString(cursor
								.getColumnIndex(TIMES));
						Date d = DateUtil.getDate(date);
						if (d != null) {
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(d);
							time = calendar.getTimeInMillis();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				DBHelper.getInstance(context).closeDatabase();
			}
		}
		return time;
	}

	// 返回指定日期的数据（前一天18点至当天18点）
	public List<OneSleepData> getOneDayData(String time) {
		// An unparseable string, or a day after now, yields an empty list rather than null.
		// Parsing sets midnight, so today never counts as future.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		List<OneSleepData> oneSleepDatas = null;
		try {
			Date date = format.parse(time);
			calendar.setTime(date);
			if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
				oneSleepDatas = new ArrayList<OneSleepData>();
			} else {
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DATE);
				SimpleDateFormat sf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// For day D the window runs from D-1 18:00:00 to D 18:00:00. For day 1, day - 1 is
				// 0 and the lenient Calendar rolls back to the last day of the previous month.
				calendar.set(year, month, day - 1, 18, 0, 0);
				Date dateStart = new Date(calendar.getTimeInMillis());
				String begin = sf.format(dateStart);
				calendar.set(year, month, day, 18, 0, 0);
				Date dateEnd = new Date(calendar.getTimeInMillis());
				String end = sf.format(dateEnd);
				oneSleepDatas = queryDataByDate(begin, end);
			}

		} catch (ParseException e) {
			e.printStackTrace();
			oneSleepDatas = new ArrayList<OneSleepData>();
		}

		return oneSleepDatas;
	}

	/**
	 * BETWEEN includes both ends and results come oldest first, so a record at exactly 18:00:00
	 * falls in two adjacent days. There is no catch here, so query errors reach the caller after
	 * the cursor and connection close.
	 */
	private synchronized List<OneSleepData> queryDataByDate(String begin,
			String end) {
		SQLiteDatabase db = DBHelper.getInstance(context).openDatabase();
		List<OneSleepData> oneSleepDatas = new ArrayList<OneSleepData>();
		if (db != null && db.isOpen()) {
			String sql = null;
			Cursor cursor = null;
			try {
				// begin and end are spliced into the SQL text, so they must be formatted times
				// like those built by getOneDayData.
				sql = "select * from " + t_sleep + " as ss " + "where "
						+ TIMES + " between " + "datetime('" + begin
						+ "') and datetime('" + end + "') order by ss."
						+ TIMES + " asc;";
				cursor = db.rawQuery(sql, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {

						int type = cursor.getInt(cursor.getColumnIndex(TYPE));
						int level = cursor.getInt(cursor.getColumnIndex(LEVEL));
						int sleepDuration = cursor.getInt(cursor
								.getColumnIndex(SLEEP_DURATION));
						String time = cursor.getString(cursor
								.getColumnIndex(TIMES));
						OneSleepData oneSleepData = new OneSleepData();
						oneSleepData.type = type;
						oneSleepData.level = level;
						oneSleepData.sleep_duration = sleepDuration;
						Date d = DateUtil.getDate(time);
						if (d != null) {
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(d);
							Stamp stamp = new Stamp();
							stamp.year = calendar.get(Calendar.YEAR);
							// Month stays zero-based as Calendar gives it, which is one less than
							// the month insertSleepData expects in a Stamp.
							stamp.month = calendar.get(Calendar.MONTH);
							stamp.day = calendar.get(Calendar.DATE);
							stamp.hour = calendar.get(Calendar.HOUR_OF_DAY);
							stamp.minutes = calendar.get(Calendar.MINUTE);
							stamp.seconds = calendar.get(Calendar.SECOND);
							oneSleepData.sleep_time = stamp;
						}
						oneSleepDatas.add(oneSleepData);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				DBHelper.getInstance(context).closeDatabase();
			}
		}
		return oneSleepDatas;
	}

	/**
	 * 查询所有的睡眠记录，只读取各字段，返回的列表不含记录
	 */
	public synchronized List<Sleep> getAllSleepData() {
		Cursor cursor = null;
		SQLiteDatabase db = DBHelper.getInstance(context).openDatabase();
		List<Sleep> sleeps = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					String sql = "select * from " + t_sleep;
					cursor = db.rawQuery(sql, null);
				}
				if (cursor != null) {
					sleeps = new ArrayList<Sleep>();
					while (cursor.moveToNext()) {
						int type = cursor.getInt(cursor.getColumnIndex(TYPE));
						long sleepTime = cursor.getLong(cursor
								.getColumnIndex(SLEEP_DURATION));
						int level = cursor.getInt(cursor.getColumnIndex(LEVEL));
						String time = cursor.getString(cursor
								.getColumnIndex(TIMES));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				DBHelper.getInstance(context).closeDatabase();
			}
		}
		return sleeps;
	}

	/**
	 * Returns records after the given epoch milliseconds in table order, or null when the database
	 * is unavailable or not open.
	 */
	public synchronized List<Sleep> getSleepData(long date) {
		Cursor cursor = null;
		SQLiteDatabase db = DBHelper.getInstance(context).openDatabase();
		List<Sleep> sleeps = null;
		if (db != null) {
			try {
				if (db.isOpen()) {
					Date d = new Date(date);
					SimpleDateFormat sf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String time = sf.format(d);
					// strftime('%s') turns both sides into whole seconds and compares them as
					// numbers. A record at exactly the given second is excluded, and the
					// milliseconds of date are dropped by the format.
					String sql = "select * from " + t_sleep + " where "
							+ "strftime('%s'," + TIMES + ")" + ">"
							+ "strftime('%s','" + time + "');";
					cursor = db.rawQuery(sql, null);
				}
				if (cursor != null) {
					sleeps = new ArrayList<Sleep>();
					while (cursor.moveToNext()) {
						int type = cursor.getInt(cursor.getColumnIndex(TYPE));
						int level = cursor.getInt(cursor.getColumnIndex(LEVEL));
						int sleepTime = cursor.getInt(cursor
								.getColumnIndex(SLEEP_DURATION));
						String time = cursor.getString(cursor
								.getColumnIndex(TIMES));
						Sleep sleep = new Sleep();
						sleep.setType(type);
						sleep.setLevel(level);
						sleep.setSleepTime(sleepTime);
						if (!TextUtils.isEmpty(time)) {
							SimpleDateFormat format = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							// A stored time that fails to parse throws into the catch, which ends
							// the loop; the returned list then holds only the rows read before it.
							Date d = format.parse(time);
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(d);
							sleep.setPointTime(calendar.getTimeInMillis());

						}
						sleeps.add(sleep);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				DBHelper.getInstance(context).closeDatabase();
			}
		}
		return sleeps;
	}

	// 清空一次用户的数据
	public synchronized void deleteData() {
		SQLiteDatabase db = DBHelper.getInstance(context).openDatabase();
		if (db != null) {
			try {
				if (db.isOpen()) {

					// Removes every row of the current user's table but keeps the table for later
					// inserts.
					db.delete(t_sleep, null, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DBHelper.getInstance(context).closeDatabase();
			}
		}

	}
}
