/*
 * Stores four on/off flags in one private SharedPreferences file, with one getter and setter pair
 * per flag. Every getter defaults to true, so a flag reads as enabled until its setter stores
 * false. Each setter opens the file again and writes with commit(), which writes synchronously on
 * the calling thread. Callers only need a Context; any Context of the same app reaches the same
 * file.
 */
package com.draderio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TextToSpeechSp {

	private static final String TAG = TextToSpeechSp.class.getName();

	/**
	 * File name shared by all four pairs; the other constants are the distinct keys inside it, so
	 * renaming either one loses previously saved values.
	 */
	private static final String TEXTTOSPEECHSP = "TextToSpeechSp";
	private static final String BLUETHOOLDSTATE = "bluethooldstate";
	private static final String HEARTRATE = "HeartRate";
	private static final String HEARTLUNG = "HeartLung";
	private static final String BLOOD = "Blood";

	public static void setBluethooldState(Context context, boolean state){
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		// commit() blocks until the value is persisted; its boolean result is not used here.
		sp.edit().putBoolean(BLUETHOOLDSTATE, state).commit();
	}

	public static boolean getBluethooldState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		// A key that was never written returns true, so a fresh install treats the feature as on.
		return sp.getBoolean(BLUETHOOLDSTATE, true);
	}

	public static void setHeartRateSpeethState(Context context, boolean state){
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		sp.edit().putBoolean(HEARTRATE, state).commit();
	}

	public static boolean getHeartRateSpeethState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		return sp.getBoolean(HEARTRATE, true);
	}

	public static void setHeartLungSpeethState(Context context, boolean state){
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		sp.edit().putBoolean(HEARTLUNG, state).commit();
	}

	public static boolean getHeartLungSpeethState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		return sp.getBoolean(HEARTLUNG, true);
	}

	public static void setBloodSpeethState(Context context, boolean state){
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		sp.edit().putBoolean(BLOOD, state).commit();
	}

	public static boolean getBloodSpeethState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(TEXTTOSPEECHSP, Context.MODE_PRIVATE);
		return sp.getBoolean(BLOOD, true);
	}
}
