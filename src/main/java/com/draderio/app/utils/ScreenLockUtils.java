/*
 * Keeps one shared instance that holds a context and a screen wake lock. getScreenLockUtils must
 * run first, because it sets the context that setOpenScreenLock uses to reach PowerManager.
 */
package com.draderio.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public class ScreenLockUtils {

	private Context mContext;
	private PowerManager.WakeLock mWakeLock;
	private static ScreenLockUtils mScreenLockUtils = null;
	
	public static ScreenLockUtils getScreenLockUtils(Context context) {
		// The instance is created on the first call; later calls return the same instance with its
		// context replaced.
		if (mScreenLockUtils == null) {
			mScreenLockUtils = new ScreenLockUtils();
		}
		
		mScreenLockUtils.mContext = context;
		
		return mScreenLockUtils;
	}
	
	/**
	 * 让屏幕变亮
	 */
	@SuppressLint("InvalidWakeLockTag")
	public void setOpenScreenLock() {
		PowerManager mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);

		// A lock from an earlier call is released before the field takes the new one.
		setCloseScreenLock();
		// Keeps the screen on at full brightness; ON_AFTER_RELEASE makes the release count as user
		// activity.
		mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ATAAW");
		// Without reference counting, one release frees the lock however often it was acquired.
		mWakeLock.setReferenceCounted(false);
		mWakeLock.acquire();
	}
	
	public void setCloseScreenLock() {
		if (mWakeLock != null) {
			mWakeLock.release();
		}
	}
}
