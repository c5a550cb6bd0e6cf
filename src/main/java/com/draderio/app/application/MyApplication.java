/*
 * Application subclass that stores itself in a static field for getMyApplication and installs
 * MyCrashHandler as the default handler for uncaught exceptions. TAG_LOGIN marks screens opened
 * from the login flow.
 */
package com.draderio.app.application;

import com.mylib.lib.base.BaseApplication;
import com.draderio.app.utils.MyCrashHandler;

public class MyApplication extends BaseApplication {
    private static MyApplication myApplication;
    // 设置是否是测试环境
    public static boolean isTest = false;
    public static final String TAG_LOGIN = "login";


    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;

        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());


    }

    public static MyApplication getMyApplication() {
        return myApplication;
    }
}
