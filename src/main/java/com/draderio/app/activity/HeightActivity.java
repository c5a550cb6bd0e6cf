/*
 * Lets the user pick a height in centimetres on a three-digit wheel. In the login flow the height
 * is passed on to WeightActivity; otherwise it is returned to the caller as an activity result.
 * onCreate picks the mode from the "from" extra and seeds the wheel, changeHeight keeps the height
 * string in step with the wheel, and saveHeight validates that string and leaves the screen. The
 * back frame and the hardware back key share one path: in the login flow they just finish, and
 * otherwise they save.
 */
package com.draderio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.application.MyApplication;
import com.draderio.app.db.PersonSp;
import com.draderio.app.view.WheelNumberView;

/**
 * 设置身高
 */
public class HeightActivity extends BaseActivity implements WheelNumberView.OnChangeHeightListener {

    private final String TAG = HeightActivity.class.getName();

    @Bind(R.id.tvTitle)
    TextView titleTv;
    @Bind(R.id.btnSave)
    Button btnSave;

    @Bind(R.id.numberView)
    WheelNumberView numberView;

    @Bind(R.id.flRight)
    FrameLayout flRight;

    /**
     * Height as text. It starts as a float string such as "150.0", is replaced by the wheel
     * callback, and is rewritten as a whole number before leaving.
     */
    private String height;

    /**
     * "login" selects the onboarding flow; any other value, or none, selects the edit-and-return
     * flow.
     */
    String from;

    int number = 0;
    int hundred = 0;
    int ten = 0;
    int one = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_height, null);
        setContentView(view);
        ButterKnife.bind(this);

        titleTv.setText("设置身高");
        flRight.setVisibility(View.INVISIBLE);
        Bundle bundle = getIntent().getExtras();
        // Stays 0 when there are no extras or in the login flow, and then falls through to the
        // default below.
        float height = 0;
        if (bundle != null) {
            from = bundle.getString("from");
            if (from == null || !from.equals("login")) {
                btnSave.setText(getResources().getString(R.string.btn_return));
                String h = bundle.getString("MODE_REQUSET_HEIGHT");
                if (!TextUtils.isEmpty(h)) {
                    height = Float.parseFloat(h);
                } else {
                    height = PersonSp.getHeight(this);
                }
            } else {
                btnSave.setText(getResources().getString(R.string.cpw_next));
            }
        }

        // A missing or non-positive height is shown as 150 cm.
        if (height <= 0) {
            height = 150;
        }

        if (height > 0) {
            this.height = height + "";
            // The float is truncated and split into digits for the wheel: 175 gives hundred 1, ten
            // 7 and one 5.
            int h = (int) height;
            hundred = h / 100;
            ten = (h % 100) / 10;
            one = (h % 100) % 10;
            numberView.setHTP(hundred, ten, one);
        }


        numberView.setOnChangeHeightListener(this);
        numberView.setCyclic(false);
        numberView.setUnit("cm");
    }


    @OnClick(R.id.flLeft)
    public void onBackListener(View v) {
        // When the application reports no current activity, MainActivity is launched before this
        // screen leaves.
        if (MyApplication.getMyApplication().currentActivity() == null) {
            launcherActivity(MainActivity.class, null);
        }
        if (from != null && from.equals("login")) {
            finish();
        } else {
            saveHeight();
        }
    }


    @OnClick(R.id.btnSave)
    public void onSaveListener(View v) {
        saveHeight();
    }

    /**
     * The stored string is parsed as a float and truncated, so "172.9" is checked and saved as
     * 172. Values below 50 or above 300 show a toast and keep the screen open.
     */
    private void saveHeight() {
        if (!TextUtils.isEmpty(height)) {
            float h = Float.parseFloat(height);
            int height = (int) h;
            if (height < 50) {
                showToast(getResources().getString(R.string.toast_min_height));
                return;
            }
            if (height > 300) {
                showToast(getResources().getString(R.string.toast_max_height));
                return;
            }
            this.height = height + "";
            if (from != null && from.equals("login")) {
                Bundle mBundle = new Bundle();
                mBundle.putString("from", "login");
                // from can only be "login" when extras were present, so getExtras is non-null
                // here. The sex value is forwarded unchanged along with the height.
                mBundle.putInt("sex", getIntent().getExtras().getInt("sex"));
                mBundle.putString("height", this.height);
                launcherActivity(WeightActivity.class, mBundle);
                finish();
            } else {
                // Outside the login flow, the height goes back to the caller under the "height"
                // key with RESULT_OK.
                Intent int1 = new Intent();
                int1.putExtra("height", height + "");
                setResult(RESULT_OK, int1);
                finish();
            }
        } else {
            // Reached only when the height string is empty; a toast asks for a height and the
            // screen stays open.
            showToast(getResources().getString(R.string.toast_set_height));
        }
    }

    /**
     * Called by WheelNumberView when the wheel changes. The value is stored as given and only
     * validated on save.
     */
    @Override
    public void changeHeight(String height) {
        this.height = height;
    }

    /**
     * The back key follows the same rules as the on-screen back frame. false is returned for every
     * key, and the superclass is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.getMyApplication().currentActivity() == null) {
                launcherActivity(MainActivity.class, null);
            }
            if (from != null && from.equals("login")) {
                finish();
            } else {
                saveHeight();
            }
        }
        return false;
    }
}
