/*
 * Gives key-based access to one preferences file named "info". The SharedPreferences is cached in
 * a static field on first use, and each setter commits synchronously.
 */
package com.draderio.app.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePre {
	public static String HEART_RATE_LAST_TEST_TIME="heart_rate_last_test_time";
	
	/**
	 * Set once from the first context passed in; contexts passed in later calls are ignored.
	 */
	static SharedPreferences sp;
	
	public static SharedPreferences getSp(Context context) {
		if (sp == null) {
			sp =  context.getSharedPreferences("info", Context.MODE_PRIVATE);
		}
		return sp;
	}

	public static void setString(Context context,String value,String name) {
		SharedPreferences.Editor e = getSp(context).edit();
		e.putString(name, value);
		e.commit();
	}

	public static String getString(Context context,String name) {
		// Returns null for a missing key.
		return getSp(context).getString(name, null);
	}
	
	/**
	 * Despite its name this overload stores a long, so read it with getLong; a getString on the
	 * same key throws ClassCastException.
	 */
	public static void setString(Context context,long value,String name) {
		SharedPreferences.Editor e = getSp(context).edit();
		e.putLong(name, value);
		e.commit();
	}

	public static long getLong(Context context,String name) {
		return getSp(context).getLong(name, 0);
	}
	
	public static void setBoolean(Context context,boolean value,String name) {
		SharedPreferences.Editor e = getSp(context).edit();
		e.putBoolean(name, value);
		e.commit();
	}

	public static boolean getBoolean(Context context,String name) {
		return getSp(context).getBoolean(name, false);
	}
	
	public static void clearSharePreData(Context context){
		// Removes every key in the "info" file, including any heart-rate test time stored under
		// HEART_RATE_LAST_TEST_TIME.
		getSp(context).edit().clear().commit();
	}
}
