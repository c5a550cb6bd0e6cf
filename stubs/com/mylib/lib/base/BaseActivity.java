/*
 * Stand-in for the maker's library class com.mylib.lib.base.BaseActivity, which is not served by
 * any registry. Only the members the app calls are here.
 */
package com.mylib.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApplication().addActivity(this);
    }

    public void launcherActivity(Class<?> cls, Bundle extras) {
        startActivity(intentFor(cls, extras));
    }

    public void launcherActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(intentFor(cls, extras), requestCode);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        baseApplication().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        baseApplication().removeActivity(this);
        super.onDestroy();
    }

    private Intent intentFor(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private BaseApplication baseApplication() {
        return (BaseApplication) getApplication();
    }
}
