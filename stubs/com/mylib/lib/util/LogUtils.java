/*
 * Stand-in for the maker's library class com.mylib.lib.util.LogUtils, which is not served by any
 * registry: writes to android.util.Log.
 */
package com.mylib.lib.util;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
