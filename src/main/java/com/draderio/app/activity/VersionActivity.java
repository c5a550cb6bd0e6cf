/*
 * Fills the version screen with fixed strings for the current version, the version found and the
 * update notes, and leaves the update button disabled. The only action is closing the screen from
 * flLeft.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

public class VersionActivity extends BaseActivity {
    private final String TAG = VersionActivity.class.getName();

    @Bind(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;

    @Bind(R.id.tvAppIntroduction)
    TextView tvAppIntroduction;

    @Bind(R.id.tvHardwareVersion)
    TextView tvHardwareVersion;

    @Bind(R.id.tvFirmwareVersion)
    TextView tvFirmwareVersion;

    @Bind(R.id.btnUpdate)
    Button btnUpdate;

    @Bind(R.id.tvAppName)
    TextView tvAppName;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private String downloadUrl;

    private boolean isForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_version, null);
        setContentView(view);
        // Binding must come after setContentView and before the field uses below, which would
        // otherwise find null views.
        ButterKnife.bind(this);
        tvTitle.setText("固件升级");

        String text = getResources().getString(R.string.txt_current_version);
        String currentVersion = "无";
        // The resource label and the fixed value are joined with a single space.
        tvCurrentVersion.setText(text + " " + currentVersion);

// 硬件版本
        tvHardwareVersion.setText("");
        tvHardwareVersion.setText("发现新版本:" + "无");

// 更新内容
        tvFirmwareVersion.setText("更新内容:" + "无");

// 更新按钮置灰
        btnUpdate.setEnabled(false);
        // setEnabled(false) stops clicks, and the grey colour is read from resources separately.
        btnUpdate.setBackgroundColor(getResources().getColor(R.color.cl_ACACAC));
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View v){
        finish();
    }
}
