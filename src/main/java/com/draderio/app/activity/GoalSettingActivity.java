/*
 * Lets the user pick a daily step goal on a seek bar and a blood pressure medication answer, then
 * saves both with the profile. onCreate fills sex, height, weight and birth date from the stored
 * profile, lets intent extras override them, and turns the stored goal back into a seek bar
 * position. onProgressChanged keeps the goal and its calorie, distance and time figures in line
 * with the bar. The progress and bloodHistory fields carry the current choices to
 * onCompleteListener, which writes them into the profile; a bar position p always means a goal of
 * p * 1000 + 1000 steps.
 */
package com.draderio.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.application.MyApplication;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.PersonSp;
import com.draderio.app.utils.StepUtils;
import com.draderio.app.view.NumberView;

@SuppressLint("NewApi")
public class GoalSettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {
    private final String TAG = GoalSettingActivity.class.getName();

    @Bind(R.id.numberView)
    NumberView numberView;
    @Bind(R.id.sbarNum)
    SeekBar sbarNum;
    @Bind(R.id.nvCalories)
    NumberView nvCalories;
    @Bind(R.id.nvStep)
    NumberView nvStep;
    @Bind(R.id.nvTime)
    NumberView nvTime;
    @Bind(R.id.rgBloodSel)
    RadioGroup rgBloodSel;
    @Bind(R.id.rbtnYes)
    RadioButton rbtnYes;
    @Bind(R.id.rbtnNot)
    RadioButton rbtnNot;
    @Bind(R.id.tvTitle)
    TextView titleTv;                   //标题
    @Bind(R.id.flRight)
    FrameLayout flRight;                 //右边

    GoalSettingActivity mContext;

    /**
     * Stays 3 only when there is neither a stored profile nor intent extras.
     */
    private int sexType = 3;             //类型
    private String heightStr;           //高
    private String weightStr;           //重
    private String birthDayStr;           //生日

    private int progress;

    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutInflater().inflate(R.layout.activity_goal_setting, null));
        ButterKnife.bind(this);

        titleTv.setText("设置每日目标");
        flRight.setVisibility(View.INVISIBLE);

        sbarNum.setOnSeekBarChangeListener(this);
        rgBloodSel.setOnCheckedChangeListener(this);
        // 设置血压是否有服药史
        bloodHistory = PersonSp.getBloodHistory(this);
        // The stored history checks one radio button first. Checking fires onCheckedChanged, which
        // copies the value into bloodHistory and saves it back.
        if (bloodHistory != 0) {
            rgBloodSel.check(rbtnYes.getId());
        } else {
            rgBloodSel.check(rbtnNot.getId());
        }
        PersonInfo personInfo = PersonSp.getPersonInfo(this);
        if (personInfo != null) {
            sexType = personInfo.getSex();
            if (TextUtils.isEmpty(heightStr)) {
                heightStr = String.valueOf(personInfo.getHeight());
            }
            if (TextUtils.isEmpty(weightStr)) {
                weightStr = String.valueOf(personInfo.getWeight());
            }
            if (TextUtils.isEmpty(birthDayStr)) {
                birthDayStr = personInfo.getBirthDate();
            }
            // Turns the stored goal into a bar position: 5000 / 1000 = 5, minus 1 gives 4, and
            // getStepValue(4) gives 5000 again. Any goal under 2000 gives 0, and a non-numeric
            // string makes Integer.valueOf throw.
            String movingTarget = personInfo.getMovingTarget();
            if (!TextUtils.isEmpty(movingTarget)) {
                progress = Integer.valueOf(movingTarget) / 1000;
                if (progress > 0) {
                    progress = progress - 1;
                }
            } else {
                progress = 0;
            }
            // When these differ from the button already checked, they fire onCheckedChanged, so
            // the profile's medication flag replaces the history read above and is saved as that
            // history.
            boolean isHas = personInfo.isHasBpMedication();
            rbtnYes.setChecked(isHas);
            rbtnNot.setChecked(!isHas);
        } else {
            progress = 0;
        }
        // Extras replace the profile values even when a key is missing: getString then returns
        // null and getInt returns 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = 1;
            sexType = extras.getInt("sex");
            heightStr = extras.getString("height");
            weightStr = extras.getString("weight");
            birthDayStr = extras.getString("date");
        } else {
            mode = 0;
        }
        numberView.setProgressValue(getStepValue(progress));
        sbarNum.setProgress(progress);
        // Without a height the goal number is still set, but the calorie, distance and time
        // figures are left unset here.
        if (TextUtils.isEmpty(heightStr))
            return;
        float height = Float.valueOf(heightStr);
        int calories = (int) StepUtils.stepToCalories(height, getStepValue(progress));
        nvCalories.setValue(calories);
        float distance = StepUtils.getDistance(height, getStepValue(progress));
        nvStep.setValue(distance);
        int minutes = StepUtils.distanceConsumeTime(height, getStepValue(progress));
        nvTime.setValue(minutes);
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view) {
        // When the application reports no current activity, MainActivity is launched before this
        // screen closes.
        if (MyApplication.getMyApplication().currentActivity() == null) {
            launcherActivity(MainActivity.class, null);
        }
        finish();
    }

    @OnClick(R.id.btnComplete)
    public void onCompleteListener(View view) {
        PersonInfo personInfo = PersonSp.getPersonInfo(this);
        if (null == personInfo) {
            personInfo = new PersonInfo();
        }
        personInfo.setSex(sexType);
        personInfo.setBirthDate(birthDayStr);
        // A missing height or weight keeps the stored one; parseFloat throws if it is not numeric.
        if (!TextUtils.isEmpty(heightStr)) personInfo.setHeight(Float.parseFloat(heightStr));
        if (!TextUtils.isEmpty(weightStr)) personInfo.setWeight(Float.parseFloat(weightStr));
        personInfo.setHasBpMedication(bloodHistory == 1);
        // Turns the bar position back into a step goal with the same formula as getStepValue, so
        // position 4 saves "5000".
        personInfo.setMovingTarget(String.valueOf(progress * 1000 + 1000));
        // The toast reports whether saving worked; the screen closes either way.
        if (PersonSp.savePersonInfo(getApplicationContext(), personInfo)) {
            showToast("数据同步成功");
        } else {
            showToast("数据同步失败");
        }
        if (MyApplication.getMyApplication().currentActivity() == null) {
            launcherActivity(MainActivity.class, null);
        }
        finish();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("aa", "progress : " + progress);
        // Picks the thumb icon by thirds of the maximum. With a max of 9, position 0 gets
        // ic_not_too_good, 1 to 6 get ic_well and 7 to 9 get ic_very_good.
        if (progress == 0) {
            sbarNum.setThumb(getResources().getDrawable(R.drawable.ic_not_too_good));
        } else if (progress > 0 && progress <= (sbarNum.getMax() / 3)) {
            sbarNum.setThumb(getResources().getDrawable(R.drawable.ic_well));
        } else if (progress > (sbarNum.getMax() / 3) && progress <= (sbarNum.getMax() * 2 / 3)) {
            sbarNum.setThumb(getResources().getDrawable(R.drawable.ic_well));
        } else if (progress > (sbarNum.getMax() * 2 / 3) && progress <= sbarNum.getMax()) {
            sbarNum.setThumb(getResources().getDrawable(R.drawable.ic_very_good));
        }
        // Stores the position for onCompleteListener, then recomputes the figures the same way as
        // onCreate.
        this.progress = progress;
        numberView.setProgressValue(getStepValue(progress));

        if (TextUtils.isEmpty(heightStr))
            return;
        float height = Float.valueOf(heightStr);
        int calories = (int) StepUtils.stepToCalories(height, getStepValue(progress));
        nvCalories.setValue(calories);
        float distance = StepUtils.getDistance(height, getStepValue(progress));
        nvStep.setValue(distance);
        int minutes = StepUtils.distanceConsumeTime(height, getStepValue(progress));
        nvTime.setValue(minutes);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    int bloodHistory = 0;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rbtnYes, including -1 when the group is cleared, counts as no history
        // (0).
        int value = checkedId == rbtnYes.getId() ? 1 : 0;
        bloodHistory = value;
        PersonSp.saveBloodHistory(mContext, value);
    }

    /**
     * Turns a position into steps: 0 gives 1000 and 4 gives 5000. onCreate reverses this by
     * dividing by 1000 and subtracting 1.
     */
    private int getStepValue(int pro) {
        return pro * 1000 + 1000;
    }
}
