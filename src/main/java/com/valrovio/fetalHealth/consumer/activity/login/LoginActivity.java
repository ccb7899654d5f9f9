/*
 * Runs the login screen. onClick either checks the number and asks for an SMS code, or calls
 * login(), which sends a code login or a password login with an MD5 hash. The presenter answers
 * through the LoginView callbacks: getSmsView starts the resend countdown, loginCode saves the
 * tokens and asks for the role list, and getRoleList stores the first role and picks the next
 * screen. mIsCodeMode decides which field login() reads, and mMobile carries the accepted number
 * from login() to getRoleList.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.intefaceview.LoginView;
import com.valrovio.fetalHealth.consumer.presenter.LoginPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.CountDownTimerUtils;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;
import com.valrovio.fetalHealth.consumer.utils.RegexUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import java.util.List;

/**
 * 登录: by mobile and password, or by mobile and SMS code. After the tokens arrive the role list
 * is fetched; a role with a nickname goes to MainActivity, otherwise to AddPersonalInfoActivity.
 */
public class LoginActivity extends BaseActivity<LoginPresent> implements LoginView, View.OnClickListener {

    /**
     * Dialing code sent as globalRoaming; RegexUtils.checkMobile only accepts mainland numbers.
     */
    private static final String GLOBAL_ROAMING = "86";

    /**
     * Set in initView; onClick and the presenter callbacks use them, so initView must run before
     * either.
     */
    EditText et_phone;
    EditText et_password;
    EditText et_code;
    View ll_code;
    TextView tv_get_code;
    TextView tv_switch;
    /**
     * Made on the first successful code request and reused after that, so each later request
     * restarts the same countdown.
     */
    CountDownTimerUtils countDownTimerUtils;
    /**
     * true while the SMS code form is shown instead of the password field.
     */
    private boolean mIsCodeMode;
    /**
     * The last number that passed the check in login(); getRoleList passes it on, so later edits
     * to et_phone do not change it.
     */
    private String mMobile;

    @Override
    protected LoginPresent createPresenter() {
        return new LoginPresent();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_login;
    }

    /**
     * mIsCodeMode starts false, so the first tv_switch tap shows the code form and hides the
     * password field, whatever the layout shows at first.
     */
    @Override
    protected void initView() {
        super.initView();
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        et_code = findViewById(R.id.et_code);
        ll_code = findViewById(R.id.ll_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_switch = findViewById(R.id.tv_switch);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_get_code.setOnClickListener(this);
        tv_switch.setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                // Each tap flips the mode and sets both fields and the label from it, so taps
                // alternate. Only visibility changes, so text typed in the hidden field is kept.
                mIsCodeMode = !mIsCodeMode;
                ll_code.setVisibility(mIsCodeMode ? View.VISIBLE : View.GONE);
                et_password.setVisibility(mIsCodeMode ? View.GONE : View.VISIBLE);
                tv_switch.setText(mIsCodeMode ? R.string.screens_login_by_password : R.string.screens_login_by_code);
                break;
            case R.id.tv_get_code:
                // A number that fails the check sends no request, so the countdown does not start.
                if (!RegexUtils.checkMobile(et_phone.getText().toString().trim())) {
                    showMessage(R.string.login_phone_feild);
                    return;
                }
                // 0: the code is for logging in, not for registration
                mPresenter.getSMS(et_phone.getText().toString().trim(), 0, GLOBAL_ROAMING);
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetCodeActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void login() {
        String mobile = et_phone.getText().toString().trim();
        if (!RegexUtils.checkMobile(mobile)) {
            showMessage(R.string.login_phone_feild);
            return;
        }
        // Stored only after the check passes.
        mMobile = mobile;
        if (mIsCodeMode) {
            String code = et_code.getText().toString().trim();
            // Only an empty code is rejected here; unlike RegisterActivity, no minimum length is
            // checked.
            if (TextUtils.isEmpty(code)) {
                showMessage(R.string.login_code);
                return;
            }
            mPresenter.newLoginByCode(Constants.CLIENT_AUTHORIZATION, mobile, code, GLOBAL_ROAMING);
        } else {
            // The empty check uses the trimmed text, but the hash uses the text as typed. So "  "
            // is rejected, while " ab" is hashed with its leading space.
            String password = et_password.getText().toString();
            if (TextUtils.isEmpty(password.trim())) {
                showMessage(R.string.screens_password_empty);
                return;
            }
            mPresenter.newLoginByPassword(Constants.CLIENT_AUTHORIZATION, mobile, MD5Util.encrypt(password), GLOBAL_ROAMING);
        }
    }

    @Override
    public void loginCode(LoginSuccessBean successBean) {
        SPUtils.setAccessToken(mContext, successBean.getAccessToken());
        SPUtils.setRefreshToken(mContext, successBean.getRefreshToken());
        MyApplication.getInstance().setHeader("bearer " + successBean.getAccessToken());
        mPresenter.getRoleList("bearer " + successBean.getAccessToken());
    }

    @Override
    public void getRoleList(List<MainRoleBean> mainRoleBeans) {
        // With a null or empty list the method returns, and the screen stays open with no message.
        if (mainRoleBeans == null || mainRoleBeans.isEmpty()) {
            return;
        }
        // Only the first role is used, even when there are several.
        MainRoleBean bean = mainRoleBeans.get(0);
        // The server sends birth as epoch milliseconds; the app keeps yyyy-MM-dd.
        if (!TextUtils.isEmpty(bean.getBirth())) {
            // The conversion expects the digits string the server sends, and runs once here before
            // the bean is stored.
            bean.setBirth(TimeUtil.stampToDate(Long.parseLong(bean.getBirth()), "yyyy-MM-dd"));
        }
        // The converted bean is stored in MyApplication before either next screen is started.
        MyApplication.getInstance().setMainRole(bean);
        if (!TextUtils.isEmpty(bean.getNickname())) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            // With no nickname, the bean, the mobile number and the userInfoId go to
            // AddPersonalInfoActivity as extras.
            Intent intent = new Intent(mContext, AddPersonalInfoActivity.class);
            intent.putExtra("userInfo", bean);
            intent.putExtra("mobile", mMobile);
            intent.putExtra("userInfoId", bean.getUserInfoId());
            startActivity(intent);
        }
        // The login screen closes in both cases, so going back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void getSmsView(GetSmsBean getSmsBean) {
        if (countDownTimerUtils == null) {
            // 60000 ms in 1000 ms ticks gives 60 ticks shown on tv_get_code.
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
