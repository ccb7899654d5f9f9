/*
 * Resets a password with an SMS code. The user may pick a region, requests a code through the send
 * label, then enters the code and the new password twice and submits. ResetPasswordPresent
 * performs both requests and answers through getSMS and doForgetPassword. The chosen country is
 * shared by both requests. A countdown on the send label starts after each successful send and is
 * cancelled in onDestroy.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.intefaceview.ResetPasswordView;
import com.valrovio.fetalHealth.consumer.presenter.ResetPasswordPresent;
import com.valrovio.fetalHealth.consumer.utils.CountDownTimerUtils;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;
import com.valrovio.fetalHealth.consumer.utils.RegexUtils;
import com.valrovio.fetalHealth.consumer.utils.countrypicker.Country;
import com.valrovio.fetalHealth.consumer.utils.countrypicker.PickActivity;

/**
 * 忘记密码
 */
public class ForgetCodeActivity extends BaseActivity<ResetPasswordPresent> implements ResetPasswordView {

    RelativeLayout back;
    RelativeLayout topTab;
    EditText et_region;
    EditText etPhone;
    EditText etCode;
    TextView tvBackgroud;
    EditText etPassword;
    EditText etPassword2;
    Button btLogin;
    CountDownTimerUtils countDownTimerUtils;
    /**
     * Stays null until a region is picked, and until then both requests use the code "86".
     */
    private Country country;

    @Override
    protected ResetPasswordPresent createPresenter() {
        return new ResetPasswordPresent();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_forget_password;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_region:
                // Request code 111 is the one onActivityResult matches to read the picked country.
                startActivityForResult(new Intent(getApplicationContext(),
                        PickActivity.class), 111);
                break;
            case R.id.tv_backgroud:
                String roamingCode = country == null ? "86" : (country.code + "");
                // The phone format is checked only for code "86"; any other region sends the
                // number as typed.
                if (roamingCode.equals("86") && !RegexUtils.checkMobile(etPhone.getText().toString().trim())) {
                    Toast.makeText(this, R.string.login_phone_feild, Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.getSMS(etPhone.getText().toString().trim(), 1, roamingCode);
                break;
            case R.id.bt_login:
                String roaming = country == null ? "86" : (country.code + "");
                if (roaming.equals("86") && !RegexUtils.checkMobile(etPhone.getText().toString().trim())) {
                    Toast.makeText(this, R.string.login_phone_feild, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The order is phone, code length of at least 6, password length of at least 6,
                // confirmation non-empty, confirmation length of at least 6, then equality. The
                // lengths use trimmed text but equality does not, so "abcdef " against "abcdef"
                // passes every length check and still fails as a mismatch.
                if (etCode.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, R.string.login_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPassword.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, getString(R.string.login_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPassword2.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.login_password2), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPassword2.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, getString(R.string.login_password2), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    Toast.makeText(this, R.string.same_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed password is hashed with MD5Util, while the code and phone are sent
                // trimmed.
                String encrypt = MD5Util.encrypt(etPassword.getText().toString());
                mPresenter.doForgetPassword(etCode.getText().toString().trim(), encrypt, etPhone.getText().toString().trim(), roaming);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The picked country arrives as JSON in the "country" extra, and the field shows it as
            // name(+code).
            country = Country.fromJson(data.getStringExtra("country"));
            et_region.setText(country.name + "(+" + country.code + ")");
        }
    }

    @Override
    public void getSMS(GetSmsBean bean) {
        //启动定时器
        if (countDownTimerUtils == null) {
            // One timer is created on the first success and restarted on later ones, with 60000
            // and 1000 and the send label passed to it.
            countDownTimerUtils = new CountDownTimerUtils(tvBackgroud, 60000, 1000, getString(R.string.get_sms_time));
        }
        countDownTimerUtils.start();
        Toast.makeText(mContext, getString(R.string.login_sms_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doForgetPassword(ResponseBean bean) {
        Toast.makeText(this, getString(R.string.password_reset_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Required by ResetPasswordView; this screen takes no action on it.
     */
    @Override
    public void getResult(int code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was sent. It is cancelled, and then onFinish is called
        // directly.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils.onFinish();
        }
    }
}
