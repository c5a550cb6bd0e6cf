/*
 * Collects a login name and password and checks that neither is empty before the login step runs.
 * A static reference to the running instance is set in onCreate and cleared in onDestroy, so other
 * code can reach it only between those two calls.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

public class LoginActivity extends BaseActivity {
    /**
     * Holds the most recently created instance; set in onCreate and reset to null in onDestroy.
     */
    public  static LoginActivity mContext;
    private final String TAG = LoginActivity.class.getName();

    private String login_name;
    private String password;

    @Bind(R.id.btn_login)
    Button btn_login;

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_psw)
    EditText et_psw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content view must be set before ButterKnife.bind so that the required views can be
        // found.
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @OnClick(R.id.btn_register)
    public void btn_register(View view) {
    }

    private void toastMessage(String mesage) {
        Toast.makeText(this, mesage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both inputs are trimmed first, so whitespace-only entries count as empty. The name is
     * checked before the password, and only the first failing check shows a toast.
     */
    @OnClick(R.id.btn_login)
    public void btn_login(View view) {
        login_name = et_phone.getText().toString().trim();
        password = et_psw.getText().toString().trim();
        // check 用户名和密码
        if (TextUtils.isEmpty(login_name)) {
            showToast(getResources().getString(R.string.toast_user_no_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.toast_psw_no_null));
            return;
        }

        LoginTask();
    }

    @OnClick(R.id.tv_forget_psw)
    public void tv_forget_psw(View view) {

    }

    private void LoginTask() {

    }

    private void onResolveLogin() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field drops this class's static reference to the destroyed instance.
        mContext = null;
    }
}
