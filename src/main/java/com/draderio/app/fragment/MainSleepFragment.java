/*
 * Shows a sleep summary: a ring of deep sleep against total sleep, the deep and light durations as
 * hours plus minutes, and a quality label. onCreateView binds the views, puts a fresh
 * SleepVauleModel in place and calls init, which computes the quality through SleepQualityUtils
 * only when the numbers are consistent. The chosen label stays in sleepQualityStr for
 * getSleepQuality, while getMum returns total sleep minutes. The instance is retained across
 * configuration changes, and both the ring and the info button open SleepDetailActivity.
 */
package com.draderio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderio.app.MainActivity;
import com.draderio.app.R;
import com.draderio.app.activity.SleepDetailActivity;
import com.draderio.app.application.MyApplication;
import com.draderio.app.bean.SleepVauleModel;
import com.draderio.app.utils.SleepQualityUtils;
import com.draderio.app.view.PullScrollView;
import com.draderio.app.view.RoundProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 睡眠界面
 */
public class MainSleepFragment extends Fragment {
    @Bind(R.id.pullScrollView)
    PullScrollView pullScrollView;
    @Bind(R.id.rpb_main)
    RoundProgressBar roundProgressBar;
    @Bind(R.id.tv_sleep_noti)
    TextView tv_sleep_noti;
    @Bind(R.id.tv_sleep_deep_time)
    TextView tv_sleep_deep_time;
    @Bind(R.id.tv_sleep_thin_time)
    TextView tv_sleep_thin_time;

    /**
     * Holds minute counts for total, deep and light sleep; init splits each into hours and
     * leftover minutes.
     */
    private SleepVauleModel sleepVaule;
    /**
     * Rebuilt on every init pass with the total-sleep sentence followed by either a no-data note
     * or the quality sentence.
     */
    private StringBuffer speethInit;
    MainActivity mContext;
    /**
     * Starts empty and changes only when the quality code is 0 to 3, so getSleepQuality returns ""
     * until then.
     */
    String sleepQualityStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields across configuration changes, while onCreateView
        // still rebinds fresh views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity, or this cast throws.
        mContext = (MainActivity)getActivity();
        View view = inflater.inflate(R.layout.fragment_main_viewpage_sleep, container, false);
        ButterKnife.bind(this, view);
        // Each new view gets a new model, so init starts from the model's defaults unless test
        // mode fills it.
        sleepVaule = new SleepVauleModel();
        init();
        return view;
    }

    public void init(){
        // Test data is self-consistent: 425 total = 289 deep + 136 light. isUseValue is forced
        // false so init goes on to draw it.
        if (MyApplication.isTest){
            sleepVaule.allSleepTime = 425;
            sleepVaule.deepSleepTime = 289;
            sleepVaule.thinSleepTime = 136;
            sleepVaule.isUseValue = false;
        }
        // A model flagged isUseValue makes init return before touching any view, which leaves the
        // layout's defaults showing.
        if (sleepVaule!=null&&sleepVaule.isUseValue){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        String time = formatter.format(calendar.getTime());
        speethInit = new StringBuffer();
        SleepQualityUtils sleepQualityUtils = null;
        int quality = -1;
        // Quality is computed only when deep sleep is positive and no larger than total. Otherwise
        // it stays -1, which picks no label below.
        if(sleepVaule.deepSleepTime > 0 && sleepVaule.allSleepTime >= sleepVaule.deepSleepTime){
            sleepQualityUtils = new SleepQualityUtils(mContext,sleepVaule.allSleepTime,sleepVaule.deepSleepTime);
            quality = sleepQualityUtils.getSleepQuality();
        }

        // The ring's maximum is total minutes and its progress is deep minutes, so in test mode it
        // fills 289/425 of the way.
        roundProgressBar.setMax(sleepVaule.allSleepTime);
        // Integer division splits minutes, e.g. 425 gives timeH 7 and timeHm 5.
        int timeH = sleepVaule.allSleepTime / 60;
        int timeHm = sleepVaule.allSleepTime - timeH*60;
        speethInit.append("您昨晚共睡了"+timeH+getResources().getString(R.string.hour)+timeHm+getResources().getString(R.string.minute));
        roundProgressBar.setProgress(sleepVaule.deepSleepTime,quality,0,0);

        // For 289 deep minutes this shows 4 hours 49 minutes; the trailing comma runs the text
        // into the light-sleep view.
        int deepTimeH = sleepVaule.deepSleepTime / 60;
        int deepTimeM = sleepVaule.deepSleepTime - deepTimeH*60;
        tv_sleep_deep_time.setText(deepTimeH+getResources().getString(R.string.hour)+deepTimeM+getResources().getString(R.string.minute)+",");
        // For 136 light minutes this shows 2 hours 16 minutes.
        int thinTimeH = sleepVaule.thinSleepTime / 60;
        int thinTimeM = sleepVaule.thinSleepTime - thinTimeH*60;
        tv_sleep_thin_time.setText(thinTimeH+getResources().getString(R.string.hour)+thinTimeM+getResources().getString(R.string.minute));

        // Codes 0 to 3 map to better, good, normal and bad. Any other code, including -1, keeps
        // whatever label was already stored.
        if (quality==0){
            sleepQualityStr = getResources().getString(R.string.sleep_better);
        }else if (quality==1){
            sleepQualityStr = getResources().getString(R.string.sleep_good);
        }else if (quality==2){
            sleepQualityStr = getResources().getString(R.string.sleep_normal);
        }else if (quality==3){
            sleepQualityStr = getResources().getString(R.string.sleep_bad);
        }
        // Zero deep minutes means no data, so no quality sentence is added.
        if (deepTimeH==0&&deepTimeM==0){
            speethInit.append(",没有睡眠数据!");
        }else{
            speethInit.append("睡眠质量"+sleepQualityStr+"!");
        }
        tv_sleep_noti.setText(getResources().getString(R.string.txt_sleep_value)+sleepQualityStr);

    }

    /**
     * Both the ring and the info button route here, matching the binder's two click listeners.
     */
    @OnClick({R.id.rpb_main,R.id.infoBtn})
    public void rpb_main(View view) {
        startActivity(new Intent(mContext, SleepDetailActivity.class));
    }

    /**
     * Returns total sleep minutes, or 0 while no model exists yet, i.e. before the first
     * onCreateView.
     */
    public  int getMum() {
        if (sleepVaule!=null){
            return sleepVaule.allSleepTime;
        }
        return 0;
    }

    public String getSleepQuality() {
        return sleepQualityStr;
    }
}
