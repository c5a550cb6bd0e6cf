/*
 * Lets the user pick male (1) or female (2), shows the pick by highlighting one image and its two
 * labels, and passes the choice on. Outside the login flow the choice goes back as an activity
 * result; in the login flow it goes forward to HeightActivity. onCreate reads the incoming extras
 * to set the starting value and to decide whether a notice dialog appears. The click and back
 * handlers all put the current value into an Intent or Bundle under the key "sex".
 */
package com.draderio.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.application.MyApplication;
import com.draderio.app.view.CustomDialog;

public class SexSelectActivity extends BaseActivity {
	
	@Bind(R.id.ivMan) ImageView ivMan;
	@Bind(R.id.ivFeman) ImageView ivFeman;
	@Bind(R.id.tvZhMan) TextView tvZhMan;
	@Bind(R.id.tvEnMan) TextView tvEnMan;
	@Bind(R.id.tvZhWonam) TextView tvZhWonam;
	@Bind(R.id.tvEnWonam) TextView tvEnWonam;
	@Bind(R.id.tvTitle)  TextView titleTv;
	@Bind(R.id.flRight)  FrameLayout flRight;
	// 1 男，2 女
	private int sex = 1;
	/**
	 * Holds the "from" extra; the value "login" switches a selection into the registration path.
	 */
	String from;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_sex_select, null);
		setContentView(view);
		
		// Binding comes after setContentView because the views are looked up in the content that
		// was just set.
		ButterKnife.bind(this);
		titleTv.setText("设置性别");
		flRight.setVisibility(View.INVISIBLE);
		// 从activity传过来的参数
        Bundle b = getIntent().getExtras();
        if(b != null){
            from = b.getString("from");
            // Outside the login flow the caller may pass a preselected value under
            // MODE_REQUSET_SEX, with a default of 1. With no extras at all, sex stays 1.
            if (!"login".equals(from)) {
	            sex = b.getInt("MODE_REQUSET_SEX", 1);
            }else {
            	new CustomDialog(this, "友好提示", "为了测量结果更准确,请填写真实个人信息").showNoFindBluethoold();
			}
        }
		setSexSelected(sex);
	}
    
    @OnClick(R.id.flLeft) public void onBackListener(View v) {
    	setResult();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the back key is handled here. Any other key returns false without calling the
    	// superclass.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		setResult();
    		return true;
    	}
    	return false;
    }
    
    /**
     * 返回处理
     */
    private void setResult(){
    	Intent it = new Intent();
    	it.putExtra("sex", sex);
    	setResult(RESULT_OK, it);
    	// When MyApplication reports no current activity, MainActivity is launched before this
    	// screen finishes.
    	if (MyApplication.getMyApplication().currentActivity() == null) {//activity被杀时返回的
    		launcherActivity(MainActivity.class, null);                  //跳转到主界面
    	}
    	finish();
    }
    
	@OnClick({R.id.llMan, R.id.llFeman}) public void onSexSelectClickListener(View v) {
		// Any view other than llMan counts as female, so sex becomes 2.
		if(v.getId() == R.id.llMan){
			sex = 1;
		}else{
			sex = 2;
		}
		this.setSexSelected(sex);
		
		if (from != null && from.equals("login")) {//若是第一次注册登录,传递性别信息给输入身高界面,
			Bundle b = new Bundle();
			b.putInt("sex", sex);
			b.putString("from","login");
			launcherActivity(HeightActivity.class, b);//跳转到身高输入界面
			finish();
		} else {
			Intent it = new Intent();
			it.putExtra("sex", sex);
			setResult(RESULT_OK, it);
			finish();
		}
	}
	
	/**
	 * Every image and label is first reset to unselected with the cl_a4def0 color, then only the
	 * chosen side is set selected with white text. Any value other than 1 highlights the female
	 * side.
	 */
	private void setSexSelected(int sex){
		ivMan.setSelected(false);
		ivFeman.setSelected(false);
		tvZhMan.setTextColor(getResources().getColor(R.color.cl_a4def0));
		tvEnMan.setTextColor(getResources().getColor(R.color.cl_a4def0));
		tvZhWonam.setTextColor(getResources().getColor(R.color.cl_a4def0));
		tvEnWonam.setTextColor(getResources().getColor(R.color.cl_a4def0));
		if(sex==1){
			ivMan.setSelected(true);
			tvZhMan.setTextColor(Color.WHITE);
			tvEnMan.setTextColor(Color.WHITE);
		}else {
			ivFeman.setSelected(true);
			tvZhWonam.setTextColor(Color.WHITE);
			tvEnWonam.setTextColor(Color.WHITE);
		}
	}
}
