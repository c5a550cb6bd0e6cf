/*
 * Lets the user pick a body weight on a three-digit wheel. onCreate picks a starting weight,
 * splits it into hundreds, tens and ones for the wheel, and registers for changes, which
 * changeHeight stores as text. saveWeight checks that value against 5 to 500. From the login flow
 * it forwards sex, height and weight to DateActivity; otherwise it returns the weight to the
 * caller as an activity result.
 */
package com.draderio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

public class WeightActivity extends BaseActivity implements WheelNumberView.OnChangeHeightListener {

    @Bind(R.id.numberView)
    WheelNumberView numberView;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.tvTitle)
    TextView titleTv;
    @Bind(R.id.flRight)
    FrameLayout flRight;

    /**
     * Latest chosen weight as text; it starts from the initial value and is replaced by each wheel
     * change.
     */
    private String weight;
    String from;
    private final String TAG = WeightActivity.class.getName();
    int number = 0;
    int hundred = 0, ten = 0, one = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_weight, null);
        setContentView(view);
        ButterKnife.bind(this);
        titleTv.setText("设置体重");
        flRight.setVisibility(View.INVISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Stays 0 when there are no extras or the caller is the login flow, so the 50 default
        // below applies.
        float weight = 0;
        if (bundle != null) {
            from = bundle.getString("from");
            if (from != null && from.equals(MyApplication.TAG_LOGIN)) {
                btnSave.setText(getResources().getString(R.string.cpw_next));
            } else {
                btnSave.setText(getResources().getString(R.string.btn_return));
                String weightStr = bundle.getString("MODE_REQUSET_WEIGHT");
                if (!TextUtils.isEmpty(weightStr)) {
                    weight = Float.parseFloat(weightStr);
                } else {
                    weight = PersonSp.getWeight(this);
                }
            }
        }
        if (weight <= 0) {
            weight = 50;
        }

        if (weight > 0) {
            this.weight = weight + "";
            // The fraction is dropped here. For example, 72.5 becomes 72 and splits into hundred
            // 0, ten 7, one 2, while 150 splits into 1, 5, 0.
            number = (int) weight;
            hundred = number / 100;
            ten = (number % 100) / 10;
            one = number % 10;
            numberView.setHTP(hundred, ten, one);
        }
        numberView.setOnChangeHeightListener(this);
        numberView.setCyclic(false);
        numberView.setUnit("Kg");
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view) {
        if (MyApplication.getMyApplication().currentActivity() == null) {
            launcherActivity(MainActivity.class, null);
        }
        // From the login flow, back just closes the screen. Otherwise it goes through saveWeight,
        // so an out-of-range value shows a toast and keeps the screen open.
        if (from != null && from.equals(MyApplication.TAG_LOGIN)) {
            finish();
        } else {
            saveWeight();
        }
    }

    @OnClick(R.id.btnSave)
    public void onSaveListener(View view) {
        saveWeight();
    }

    private void saveWeight() {
        if (!TextUtils.isEmpty(weight)) {
            // The text is parsed as a float and truncated. So 4.9 becomes 4 and is rejected, while
            // 500.9 becomes 500 and passes.
            int weightInt = (int) Float.parseFloat(weight);
            if (weightInt < 5) {
                showToast(getResources().getString(R.string.toast_min_weight));
                return;
            }
            if (weightInt > 500) {
                showToast(getResources().getString(R.string.toast_max_weight));
                return;
            }
            // The stored value is rewritten as a whole number, so both branches below pass on "72"
            // rather than "72.5".
            weight = weightInt + "";
            if (from != null && from.equals(MyApplication.TAG_LOGIN)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", MyApplication.TAG_LOGIN);
                // Sex and height are copied from this screen's own extras, so the login flow must
                // have supplied them.
                bundle.putInt("sex", getIntent().getExtras().getInt("sex"));
                bundle.putString("height", getIntent().getExtras().getString("height"));
                bundle.putString("weight", this.weight);
                launcherActivity(DateActivity.class, bundle);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("weight", weight);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            showToast(getResources().getString(R.string.toast_set_weight));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same path as onBackListener: it only finishes from the login flow and
        // saves first elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.getMyApplication().currentActivity() == null) {
                launcherActivity(MainActivity.class, null);
            }
            if (from != null && from.equals(MyApplication.TAG_LOGIN)) {
                finish();
            } else {
                saveWeight();
            }
        }
        return false;
    }

    @Override
    public void changeHeight(String value) {
        Log.e(TAG, "value == " + value);
        // Called by the wheel on each change. The value is kept as given and is only parsed and
        // range-checked in saveWeight.
        weight = value;
    }
}
