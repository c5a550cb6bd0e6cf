/*
 * Stand-in for the maker's library class com.mylib.lib.base.BaseApplication, which is not served
 * by any registry. It keeps the open BaseActivity screens in the order they were created.
 */
package com.mylib.lib.base;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private final List<BaseActivity> activities = new ArrayList<BaseActivity>();

    void addActivity(BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * The screen beneath the newest one, which the user comes back to when the newest closes;
     * null when the newest is alone.
     */
    public BaseActivity currentActivity() {
        int size = activities.size();
        return size < 2 ? null : activities.get(size - 2);
    }
}
