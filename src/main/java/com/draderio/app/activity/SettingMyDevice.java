/*
 * Device settings screen. onCreate inflates and binds the layout, takes its title from an optional
 * extra, hides the bound-device name row, and fills the status text and the button label from
 * string resources. Both the unbind button and the header's right button go to Btn_unbind, which
 * opens DeviceScanActivity and marks where the request came from. showDialog builds a two-button
 * confirmation that opens the same scan screen but also closes this one.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;
import com.draderio.app.view.TipsDialog;

public class SettingMyDevice extends BaseActivity {
    private final String TAG = SettingMyDevice.class.getName();
    private final int REQUEST_UNBIND_CODE = 1;
    @Bind(R.id.tv_connet_txt)
    TextView tv_connet_txt;
    @Bind(R.id.tv_content_device_name)
    TextView tv_content_device_name;
    @Bind(R.id.tv_content_state)
    TextView tv_content_state;
    @Bind(R.id.btn_unbind)
    Button btn_unbind;
    ListView devices_list;
    @Bind(R.id.rlBindDevName)
    RelativeLayout rlBindDevName;
    @Bind(R.id.tvTitle)
    TextView titleTv;

    @Bind(R.id.flRight)
    FrameLayout flRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand and then set as the content, so ButterKnife.bind(this)
        // can find the ids in the activity's view tree.
        View view = getLayoutInflater().inflate(R.layout.activity_setting_my_device, null);
        setContentView(view);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras the title keeps the layout's own text; if the bundle lacks "titlestr",
        // getString returns null and the title shows empty.
        if (bundle != null) {
            String mstic = bundle.getString("titlestr");
            titleTv.setText(mstic);
        }
        // GONE removes the bound-device row from the layout completely, so it takes up no space.
        rlBindDevName.setVisibility(View.GONE);

        tv_connet_txt.setText(getResources().getString(R.string.txt_unbing_dev));
        // The label joins two string resources directly, with no separator, so any spacing has to
        // be inside the resources themselves.
        btn_unbind.setText(getResources().getString(R.string.txt_equipment) + getResources().getString(R.string.txt_unbing));
    }

    @OnClick({R.id.btnRight, R.id.btn_unbind})
    public void Btn_unbind(View view) {
        Bundle bundle = new Bundle();
        // DeviceScanActivity gets the flag isFromMainPerson=true; this screen stays on the back
        // stack, so leaving the scan screen returns here.
        bundle.putBoolean("isFromMainPerson", true);
        launcherActivity(DeviceScanActivity.class, bundle);
    }

    private void showDialog() {
        // TWO_BTN gives the dialog a confirm button (setOK2Listener) and a cancel button
        // (setCancelListener).
        final TipsDialog dialog = new TipsDialog(SettingMyDevice.this, TipsDialog.DialgType.TWO_BTN);
        dialog.show();
        dialog.setMessage(getResources().getString(R.string.toast_whether_bind));
        dialog.setOK2Listener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromMainPerson", true);
                launcherActivity(DeviceScanActivity.class, bundle);
                // Unlike Btn_unbind, this path finishes the activity after launching the scan
                // screen, so going back from the scan screen skips this screen.
                finish();
            }
        });

        dialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.flLeft)
    public void onBackListener(View view) {
        finish();
    }
}
