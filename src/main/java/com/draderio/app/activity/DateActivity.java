/*
 * Birth-date picker with two modes, chosen by the "from" extra. In "login" mode the button reads
 * as next, and saving forwards sex, height, weight and the date to GoalSettingActivity. In the
 * other mode the chosen date goes back to the caller through setResult. WheelTime reports each
 * change to onchangeDate, which checks the pick against today and updates date and isset; saveData
 * then acts on those two fields.
 */
package com.draderio.app.activity;

import android.app.Activity;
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
import com.draderio.app.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateActivity extends BaseActivity implements WheelTime.OnChangeDateListener {
    @Bind(R.id.wheelTime)
    WheelTime wheelTime;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.flRight)
    FrameLayout flRight;
    @Bind(R.id.tvTitle)
        TextView titleTv;
    private final String TAG = DateActivity.class.getName();
    /**
     * Initial picker position; month_c is zero-based, as Calendar returns it.
     */
    private int year_c, month_c, day_c;
    /**
     * "yyyy-MM-dd" text. In return mode it is preloaded from the extras or PersonSp; in every mode
     * onchangeDate overwrites it with each accepted pick.
     */
    private String date;
    String from;
    /**
     * Starts true, so saving without moving the wheel passes the check; onchangeDate sets it to
     * false for today or any later date.
     */
    Boolean isset=true;	//用户选择的时间是否合法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_date,null);
        setContentView(view);
        ButterKnife.bind(this);
        Calendar calendar = Calendar.getInstance();
        Bundle b = getIntent().getExtras();
        if (b != null){
            from = b.getString("from");
            if (from != null && from.equals("login")){
                btnSave.setText(getResources().getString(R.string.cpw_next));
            }else {
                btnSave.setText(getResources().getString(R.string.btn_return));
                // A non-empty "MODE_REQUSET_DATE" extra takes precedence over the birth date
                // stored through PersonSp.
                String requset_date=b.getString("MODE_REQUSET_DATE");
                if(!TextUtils.isEmpty(requset_date)){
                    date=requset_date;
                }
                else {
                    date = PersonSp.getBirthDate(this);
                }

            }
        }

        // If parsing fails, the stack trace is printed and the calendar keeps the current date.
        // With no date at all, the picker opens on month index 0 (January) of 1980.
        if (!TextUtils.isEmpty(date)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendar.setTime(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            calendar.set(1980,0,1);
        }
        titleTv.setText("设置出生日期");
        flRight.setVisibility(View.INVISIBLE);
        year_c = calendar.get(Calendar.YEAR);
        month_c = calendar.get(Calendar.MONTH); // 从0开始计算
        day_c = calendar.get(Calendar.DAY_OF_MONTH);
        wheelTime.setOnChangeDateListener(this);
        wheelTime.setPicker(year_c,month_c,day_c);
        wheelTime.setCyclic(false);
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view){
        // A null currentActivity() from MyApplication makes this launch MainActivity before the
        // mode-specific exit below.
        if (MyApplication.getMyApplication().currentActivity() == null){
            launcherActivity(MainActivity.class,null);
        }
        // Login mode just closes; return mode goes through saveData, so an invalid pick keeps the
        // user here with a toast.
        if (from != null && from.equals("login")){
            finish();
        }else {
            saveData();
        }
    }

    @OnClick(R.id.btnSave)
    public void onSaveOnClickListener(View view){
        saveData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware Back follows the same steps as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (MyApplication.getMyApplication().currentActivity() == null){
                launcherActivity(MainActivity.class,null);
            }
            if (from != null && from.equals("login")){
                finish();
            }else {
                saveData();
            }
        }
        return false;
    }

    /**
     * An invalid pick is always refused with a date-error toast. In login mode date is only filled
     * by onchangeDate, so an empty date means no valid pick yet and gets its own toast.
     */
    private void saveData(){
        if(isset){
            if (from != null && from.equals("login")) {
                if (TextUtils.isEmpty(date)) {
                    showToast(getResources().getString(R.string.toast_data_empty));
                } else {
                    Bundle b = new Bundle();
                    b.putString("from", "login");
                    // Sex, height and weight are read from this activity's own extras and passed
                    // on, so a login-mode caller must supply them along with "from".
                    b.putInt("sex", getIntent().getExtras().getInt("sex"));
                    b.putString("height", getIntent().getExtras().getString("height"));
                    b.putString("weight", getIntent().getExtras().getString("weight"));
                    b.putString("date", date);
                    launcherActivity(GoalSettingActivity.class, b);
                    finish();
                }
            }else {
                Intent intent=new Intent();
                intent.putExtra("date",date);
                // The caller receives the date under the "date" extra with RESULT_OK.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }else {
            showToast(getResources().getString(R.string.txt_date_error));
        }
    }

    /**
     * Rejects today and any later date and keeps the previous date in that case. Example: if today
     * is day 12 of month 5 of year Y, picking Y/5/12 sets isset false, while Y/5/11 is accepted
     * and stored as "Y-05-11".
     */
    @Override
    public void onchangeDate(String year, String month, String day) {
        // Labels are reduced to digits by position: the year keeps its first four characters, and
        // month and day drop their final character, so each label must carry exactly one trailing
        // character after its number.
        String yearS = year.substring(0,4);
        String monthS = month.substring(0,month.length()-1);
        String dayS = day.substring(0,day.length()-1);
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        if(Integer.valueOf(yearS)>ca.get(Calendar.YEAR)){
            isset=false;
        }else if(Integer.valueOf(yearS)==ca.get(Calendar.YEAR)&& Integer.valueOf(monthS) > ca.get(Calendar.MONTH)+1){
            isset=false;
        }else if(Integer.valueOf(yearS) == ca.get(Calendar.YEAR)
                &&Integer.valueOf(monthS) == ca.get(Calendar.MONTH)+1
                && Integer.valueOf(dayS) >= ca.get(Calendar.DAY_OF_MONTH)){
            isset=false;
        }else{
            isset=true;
            // One is subtracted because Calendar months are zero-based. The time of day left in ca
            // from currentTimeMillis is dropped by the date-only format.
            ca.set(Integer.valueOf(yearS),Integer.valueOf(monthS)-1,Integer.valueOf(dayS));
            date=new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
        }
    }
}
