/*
 * Screen built on the heart-lung history layout. Both back controls close it, and the right-hand
 * button opens DeviceScanActivity. Views are bound by ButterKnife right after setContentView, and
 * init runs last.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

public class BloodDetailActivity extends BaseActivity {
    @Bind(R.id.lv_item)
    ListView lv_item;
    BloodDetailActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflated with a null parent, so the root's layout_* attributes are not applied;
        // setContentView(View) gives the root match-parent size instead.
        View view = getLayoutInflater().inflate(R.layout.activity_heart_lung_history,null);
        setContentView(view);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view){
        finish();
    }

    @OnClick(R.id.btnRight)
    public void onConnectedClickListener(View view){
        launcherActivity(DeviceScanActivity.class,null);
    }

    @OnClick(R.id.btn_back)
    public void btn_back(View v){
        finish();
    }

    private void init(){
    }

}
