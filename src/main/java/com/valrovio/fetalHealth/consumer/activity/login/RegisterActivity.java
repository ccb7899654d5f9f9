/*
 * Runs the registration screen. onClick either asks for a registration SMS code or calls
 * register(), which checks every field and submits them. The presenter answers in a chain through
 * RegisterView: onSubmit keeps the new userInfoId and starts a password login with the same mobile
 * and hash, then loginCode saves the tokens and opens AddPersonalInfoActivity. mMobile, mPassword
 * and mUserInfoId carry values between these steps, so register() must run before onSubmit, and
 * onSubmit before loginCode.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.RegisterBean;
import com.valrovio.fetalHealth.consumer.intefaceview.RegisterView;
import com.valrovio.fetalHealth.consumer.presenter.RegisterPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.CountDownTimerUtils;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;
import com.valrovio.fetalHealth.consumer.utils.RegexUtils;

/**
 * 注册: mobile, SMS code and password; a successful registration logs in with the same mobile and
 * password and goes on to AddPersonalInfoActivity for the new role.
 */
public class RegisterActivity extends BaseActivity<RegisterPresent> implements RegisterView, View.OnClickListener {

    /**
     * Dialing code sent as globalRoaming; RegexUtils.checkMobile only accepts mainland numbers.
     */
    private static final String GLOBAL_ROAMING = "86";
    /**
     * Source of the account sent with the registration: this app, the same value it sends as
     * feedbackFrom.
     */
    private static final String SOURCE_FROM = "2";

    /**
     * Set in initView; onClick and register() read them.
     */
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    EditText et_password2;
    TextView tv_get_code;
    /**
     * Made on the first successful code request and reused after that; it is cancelled in
     * onDestroy.
     */
    CountDownTimerUtils countDownTimerUtils;
    /**
     * Set in register() and reused by onSubmit for the follow-up login. mPassword holds the MD5
     * hash, not the typed text.
     */
    private String mMobile;
    private String mPassword;
    /**
     * Set from the registration answer in onSubmit and passed on as an extra by loginCode.
     */
    private String mUserInfoId;

    @Override
    protected RegisterPresent createPresenter() {
        return new RegisterPresent();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_register_title);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        et_password2 = findViewById(R.id.et_password2);
        tv_get_code = findViewById(R.id.tv_get_code);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Hides the keyboard opened from et_phone before the screen closes.
                hideKeyboard(et_phone);
                finish();
                break;
            case R.id.tv_get_code:
                if (!RegexUtils.checkMobile(et_phone.getText().toString().trim())) {
                    showMessage(R.string.login_phone_feild);
                    return;
                }
                // 1: the code is for registration
                mPresenter.getSMS(et_phone.getText().toString().trim(), 1, GLOBAL_ROAMING);
                break;
            case R.id.bt_register:
                register();
                break;
        }
    }

    /**
     * The checks run in order, and the first failure shows its message and stops. They are: a
     * valid mobile number, a code of at least 6 characters, a password of at least 6, a
     * confirmation of at least 6, then an exact match.
     */
    private void register() {
        if (!RegexUtils.checkMobile(et_phone.getText().toString().trim())) {
            showMessage(R.string.login_phone_feild);
            return;
        }
        if (et_code.getText().toString().trim().length() < 6) {
            showMessage(R.string.login_code);
            return;
        }
        if (et_password.getText().toString().trim().length() < 6) {
            showMessage(R.string.screens_password_hint);
            return;
        }
        if (TextUtils.isEmpty(et_password2.getText().toString().trim())
                || et_password2.getText().toString().trim().length() < 6) {
            showMessage(R.string.screens_password2_hint);
            return;
        }
        // The length checks above use trimmed text, but this match compares the raw text. So
        // "abcdef" and "abcdef " count as different and are rejected.
        if (!et_password.getText().toString().equals(et_password2.getText().toString())) {
            showMessage(R.string.same_password);
            return;
        }
        mMobile = et_phone.getText().toString().trim();
        // The untrimmed password is hashed, as in LoginActivity, so the same typed text gives the
        // same hash at a later login there.
        mPassword = MD5Util.encrypt(et_password.getText().toString());
        // Arguments in the order of ApiService.onSubmit: mobile, password, smsCode, globalRoaming,
        // sourceFrom.
        mPresenter.onSubmit(mMobile, mPassword, et_code.getText().toString().trim(), GLOBAL_ROAMING, SOURCE_FROM);
    }

    @Override
    public void onSubmit(RegisterBean registerBean) {
        mUserInfoId = registerBean.getUserInfoId();
        // Arguments in the order of ApiService.loginByPassword: Authorization, username, password,
        // globalRoaming.
        mPresenter.newLoginByPassword(Constants.CLIENT_AUTHORIZATION, mMobile, mPassword, GLOBAL_ROAMING);
    }

    @Override
    public void loginCode(LoginSuccessBean successBean) {
        SPUtils.setAccessToken(mContext, successBean.getAccessToken());
        SPUtils.setRefreshToken(mContext, successBean.getRefreshToken());
        MyApplication.getInstance().setHeader("bearer " + successBean.getAccessToken());
        Intent intent = new Intent(mContext, AddPersonalInfoActivity.class);
        intent.putExtra("mobile", mMobile);
        intent.putExtra("userInfoId", mUserInfoId);
        startActivity(intent);
        // The new account is logged in: the login screen below is closed as well.
        MyApplication.getInstance().removeAllActivity();
    }

    @Override
    public void getSmsView(GetSmsBean getSmsBean) {
        if (countDownTimerUtils == null) {
            countDownTimerUtils = new CountDownTimerUtils(tv_get_code, 60000, 1000, getString(R.string.get_sms_time));
        }
        countDownTimerUtils.start();
        showMessage(R.string.login_sms_success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no code was ever sent; otherwise a running countdown is stopped when the screen
        // is destroyed.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
