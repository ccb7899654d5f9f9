/*
 * Changes the signed-in user's password without a presenter. The activity validates the three
 * fields itself and calls ApiService.updatePassword directly through Retrofit and RxJava. The call
 * runs on an io thread and its result is observed on the main thread, where the loading indicator
 * shown before the request is dismissed in onCompleted. The subscription is stored so that
 * onDestroy can cancel it.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码: old, new and repeated new password; the server checks the old one and its message is
 * shown when it refuses.
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText et_old_password;
    EditText et_password;
    EditText et_password2;
    private Subscription mSubscription;

    @Override
    public int getRootViewId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_update_password_title);
        et_old_password = findViewById(R.id.et_old_password);
        et_password = findViewById(R.id.et_password);
        et_password2 = findViewById(R.id.et_password2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard(et_old_password);
                finish();
                break;
            case R.id.bt_confirm:
                updatePassword();
                break;
        }
    }

    private void updatePassword() {
        // The old password only has to be non-empty here; whether it is correct is decided by the
        // server.
        if (TextUtils.isEmpty(et_old_password.getText().toString().trim())) {
            showMessage(R.string.screens_old_password_hint);
            return;
        }
        // Lengths are measured after trimming, but the equality check and the hashing below use
        // the untrimmed text. For example, "  abcdef" passes as 6 characters, yet all 8 characters
        // are hashed and sent.
        if (et_password.getText().toString().trim().length() < 6) {
            showMessage(R.string.login_password);
            return;
        }
        if (et_password2.getText().toString().trim().length() < 6) {
            showMessage(R.string.login_password2);
            return;
        }
        // equals is exact and case sensitive, so both entries must match character for character.
        if (!et_password.getText().toString().equals(et_password2.getText().toString())) {
            showMessage(R.string.same_password);
            return;
        }
        showLoading();
        // Both passwords are sent as MD5Util.encrypt of the raw text. The header is the value
        // MyApplication holds, which MainActivity sets to "bearer " plus the access token.
        mSubscription = ApiManager.builderRetrofit().create(ApiService.class)
                .updatePassword(MyApplication.getInstance().getHeader(),
                        MD5Util.encrypt(et_old_password.getText().toString()),
                        MD5Util.encrypt(et_password.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiInstanceSubscriber<ResponseBean>(new ApiCallBack<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean model) {
                        // A wrong old password comes back as a nonzero status with the reason.
                        if (model.getStatus() == 0) {
                            // The keyboard is hidden before finishing so that it does not remain
                            // over the previous screen.
                            hideKeyboard(et_old_password);
                            showMessage(R.string.screens_update_password_success);
                            finish();
                        } else {
                            showMessage(model.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // UNKNOWN_CODE is shown as the generic network error, and any other code
                        // shows the message that came with it.
                        if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
                            showMessage(R.string.alert_net_error);
                        } else {
                            showMessage(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No result may reach the finished screen.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
