package com.draderio.app.utils;

import android.util.Log;

/**
 * Logs an uncaught exception with its stack trace, then hands it on to the handler that was in
 * place before, so the process still ends as usual.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = MyCrashHandler.class.getName();
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
