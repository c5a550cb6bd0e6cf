/*
 * Personal information editor. onCreate loads the stored PersonInfo through PersonSp and fills the
 * sex, height, weight and birthday fields and their text views. Each row opens a picker activity
 * for a result, passing the current value, and onActivityResult writes the returned value into
 * both the field and its view. saveInfo checks all four values, copies them into the PersonInfo
 * and stores it through PersonSp. It runs from the save button and also when the hardware back key
 * is pressed.
 */
package com.draderio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;
import com.draderio.app.bean.PersonInfo;
import com.draderio.app.db.PersonSp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人信息
 */
public class SettingPersonalInformationActivity extends BaseActivity {
    private final String TAG = SettingPersonalInformationActivity.class.getName();
    @Bind(R.id.img_personal_sex)
    ImageView img_personal_sex;

    @Bind(R.id.tvTitle)
    TextView titleTv;

    @Bind(R.id.flRight)
    FrameLayout flRight;

    /**
     * -1 means not chosen yet; saveInfo rejects it, and also rejects 3, before saving.
     */
    private int sexType = -1;// 1、表示男  // 2、表示女
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_hight)
    TextView tv_hight;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_brithday)
    TextView tv_brithday;

    /**
     * Birthday, height and weight are kept as the strings the pickers return; height and weight
     * are only turned into floats inside saveInfo.
     */
    private String Brithday;//出生日期
    private String Height;//身高
    private String Weight;//体重
    /**
     * These request codes must match the literal case labels 1 to 4 in onActivityResult, which
     * switches on the numbers rather than on these fields.
     */
    private int MODE_REQUSET_SEX = 1, MODE_REQUSET_HEIGHT = 2, MODE_REQUSET_WEIGHT = 3, MODE_REQUSET_DATE = 4;
    private PersonInfo personInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_setting_personal_information, null);
        setContentView(view);
        ButterKnife.bind(this);

        titleTv.setText("个人信息");
        flRight.setVisibility(View.INVISIBLE);

        // If nothing is stored yet, the fields stay null and sexType stays -1, so saveInfo will
        // stop at the first check until the user picks values.
        personInfo = PersonSp.getPersonInfo(this);
        if (personInfo != null) {
            getPersonalMassage(personInfo);
        }
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view) {
        finish();
    }


    /**
     * 显示个人信息
     */
    private void getPersonalMassage(PersonInfo info) {
        if (info != null) {
            //获取生日
            Brithday = info.getBirthDate();
            // A stored profile with no birthday shows today's date formatted yyyy-MM-dd. Because
            // Brithday is then filled in, the birthday check in saveInfo passes.
            if (TextUtils.isEmpty(Brithday)) {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Brithday = format.format(date);
            }
            tv_brithday.setText(Brithday);

            //体重
            Weight = toInt(info.getWeight()) + "";
            tv_weight.setText(Weight + "kg");
            //身高
            Height = toInt(info.getHeight()) + "";
            tv_hight.setText(Height + "cm");
            //性别
            sexType = info.getSex();
            setSex(sexType);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits saving to the first down event of a held key. super still
        // handles the back press, so the screen closes whether or not the save went through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            saveInfo(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveInfo(boolean istip) {
        // The checks run in this order, and the first one that fails shows its toast and returns
        // without saving anything.
        if (sexType < 0 || sexType == 3) {
            showToast(getResources().getString(R.string.txt_setting_sex_tips));
            return;
        }
        if (TextUtils.isEmpty(Height) || "0".equals(Height)) {
            showToast(getResources().getString(R.string.txt_settting_height_tips));
            return;
        }
        if (TextUtils.isEmpty(Weight) || "0".equals(Weight)) {
            showToast(getResources().getString(R.string.txt_setting_weight_tips));
            return;
        }
        if (TextUtils.isEmpty(Brithday)) {
            showToast(getResources().getString(R.string.txt_birthday_tips));
            return;
        }
        // The loaded object is reused, so any PersonInfo fields this screen does not edit keep
        // their stored values.
        PersonInfo data = personInfo != null ? personInfo : new PersonInfo();
        data.setSex(sexType);
        data.setHeight(Float.parseFloat(Height));
        data.setWeight(Float.parseFloat(Weight));
        data.setBirthDate(Brithday);
        // The toast reports the boolean result of savePersonInfo.
        if (PersonSp.savePersonInfo(getApplicationContext(), data)) {
            showToast("数据同步成功");
        } else {
            showToast("数据同步失败");
        }
    }

    /**
     * 选择性别
     */
    @OnClick(R.id.lay_personalsex)
    public void goTosex(View view) {
        Bundle data = new Bundle();
        // The current value is passed under a key named after the request, and the result comes
        // back under a different key ("sex", "height", "weight" or "date").
        data.putInt("MODE_REQUSET_SEX", sexType);
        launcherActivityForResult(SexSelectActivity.class, MODE_REQUSET_SEX, data);
    }

    /**
     * 选择身高
     */
    @OnClick(R.id.lay_personalhight)
    public void goTohight(View view) {
        Bundle data = new Bundle();
        data.putString("MODE_REQUSET_HEIGHT", Height);
        launcherActivityForResult(HeightActivity.class, MODE_REQUSET_HEIGHT, data);
    }

    /**
     * 选择体重
     */
    @OnClick(R.id.lay_personalweight)
    public void goToweight(View view) {
        Bundle data = new Bundle();
        data.putString("MODE_REQUSET_WEIGHT", Weight);
        launcherActivityForResult(WeightActivity.class, MODE_REQUSET_WEIGHT, data);
    }

    /**
     * 选择生日
     */
    @OnClick(R.id.lay_personaldate)
    public void goTobrithday(View view) {
        Bundle data = new Bundle();
        data.putString("MODE_REQUSET_DATE", Brithday);
        launcherActivityForResult(DateActivity.class, MODE_REQUSET_DATE, data);
    }

    @OnClick(R.id.btn_personal_save)
    public void saveData(View view){
        saveInfo(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled picker, or one that returns no intent, leaves every field and view as it
            // was.
            if (data == null) return;
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 1:
                    sexType = bundle.getInt("sex");
                    setSex(sexType);
                    break;
                case 2:
                    Height = bundle.getString("height");
                    // A null height leaves the field null and the old text on screen, so the
                    // screen can show a value that saveInfo then rejects as empty.
                    if (Height != null)
                        tv_hight.setText(Height + "cm");
                    break;
                case 3:
                    Weight = bundle.getString("weight");
                    if (Weight != null)
                        tv_weight.setText(Weight + "kg");
                    break;
                case 4:
                    // The date is applied without a null check; a null value clears the text, and
                    // saveInfo will then refuse to save.
                    Brithday = bundle.getString("date");
                    tv_brithday.setText(Brithday);
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * Any value other than 1 or 2, including -1 and 3, shows the placeholder icon and the
     * placeholder label.
     */
    private void setSex(int sexType) {
        String sex = "";
        if (sexType == 1) {
            sex = "男";
            img_personal_sex.setImageResource(R.mipmap.ic_man_sel);
        } else if (sexType == 2) {
            sex = "女";
            img_personal_sex.setImageResource(R.mipmap.ic_feman_sel);
        } else {
            img_personal_sex.setImageResource(R.mipmap.img_personal_sex);
            sex = "性别";
        }
        tv_sex.setText(sex);
    }

    private int toInt(float f) {
        return (int) f;
    }
}
