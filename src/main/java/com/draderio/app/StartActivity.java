/*
 * Splash screen that waits one second and then sends the user on. Stored person info from PersonSp
 * leads to DeviceScanActivity. Otherwise the "firstlogin" preference chooses AboutActivity or
 * SexSelectActivity, and SexSelectActivity gets a "from"="login" extra. The splash finishes itself
 * after launching, so Back from the next screen does not return to it.
 */
package com.draderio.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.activity.AboutActivity;
import com.draderio.app.activity.DeviceScanActivity;
import com.draderio.app.activity.SexSelectActivity;
import com.draderio.app.db.PersonSp;

public class StartActivity extends BaseActivity {
    private static final String TAG = StartActivity.class.getName();
    public static final String TAG_LOGIN = "login";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // A Handler on the main looper already runs its Runnable on the UI thread, so the inner
        // runOnUiThread call runs its body at once.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A splash already closed, by Back for one, starts nothing.
                        if (isFinishing()) return;
                        if (PersonSp.hasPersonInfo(getApplicationContext())) {
                            launcherActivity(DeviceScanActivity.class,null);
                        }else {
                            // "firstlogin" defaults to true when the key has never been written,
                            // so a device with no person info and no stored flag lands on
                            // AboutActivity.
                            Boolean isFirst = getSharedPreferences("draderio", MODE_PRIVATE)
                                    .getBoolean("firstlogin",true);
                            if (isFirst){
                                launcherActivity(AboutActivity.class,null);
                            }else {
                                // The "from"="login" marker is the key that DateActivity reads to
                                // choose its onboarding behaviour, where saving moves forward
                                // instead of returning a result.
                                Bundle b = new Bundle();
                                b.putString("from","login");
                                launcherActivity(SexSelectActivity.class,b);
                            }


                        }
                        finish();
                    }
                });
            }
        },1000);
    }
}
