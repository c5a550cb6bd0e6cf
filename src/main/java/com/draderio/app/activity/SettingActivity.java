/*
 * Settings screen. onCreate inflates activity_set, binds the views with the generated binder, sets
 * a fixed title and hides the right header slot. onViewClicked handles the four clicks that the
 * binder registered. Back closes the screen, the about row only shows a toast, and the agreement
 * and policy rows each open WebActivity with a page address and a title passed as extras.
 */
package com.draderio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

/**
 * 设置 界面
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.tvTitle)
    TextView titleTv;

    @Bind(R.id.flRight)
    FrameLayout flRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // bind has to come after setContentView, because the binder searches the content view for
        // the ids; called before it, titleTv and flRight would still be null on the next lines.
        ButterKnife.bind(this);
        titleTv.setText("协议隐私");
        // INVISIBLE rather than GONE keeps the empty slot's space in the header layout.
        flRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.flLeft, R.id.layout_us, R.id.layout_agreement, R.id.layout_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flLeft:
                finish();
                break;
            case R.id.layout_us:
                // No version lookup is done; this row always shows the same fixed message.
                showToast("当前已经是最新版本了");
                break;
            case R.id.layout_agreement:
                // WebActivity reads the page address and the title from the URL and TITLE extra
                // keys, so both extras have to be set.
                startActivity(new Intent(SettingActivity.this, WebActivity.class)
                        .putExtra(WebActivity.URL, "http://203.0.113.10:81/fwxy.html")
                .    putExtra(WebActivity.TITLE, "用户服务协议"));
                break;
            case R.id.layout_policy:
                startActivity(new Intent(SettingActivity.this, WebActivity.class)
                        .putExtra(WebActivity.URL, "http://203.0.113.10:81/yszc.html")
                        .putExtra(WebActivity.TITLE, "隐私政策"));
                break;
        }
    }
}
