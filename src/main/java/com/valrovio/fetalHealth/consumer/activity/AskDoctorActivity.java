/*
 * Collects a question and a contact phone for one report and sends them through AskDoctorPresent,
 * which reports back through onAskDoctorSuccess or onAskDoctorFail. The report code comes from the
 * launching intent, and both inputs are checked on submit before any request is made. Success
 * closes the screen, while failure keeps it open with the inputs intact so the user can send
 * again.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.intefaceview.AskDoctorView;
import com.valrovio.fetalHealth.consumer.presenter.AskDoctorPresent;
import com.valrovio.fetalHealth.consumer.utils.RegexUtils;

/**
 * 问医生: sends a question and a contact phone about the report given in the "ReportCode" extra.
 */
public class AskDoctorActivity extends BaseActivity<AskDoctorPresent> implements AskDoctorView, View.OnClickListener {

    EditText et_question;
    EditText et_phone;
    private String mReportCode;

    @Override
    protected AskDoctorPresent createPresenter() {
        return new AskDoctorPresent();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_ask_doctor;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null when the extra is absent; it is passed on unchanged to askDoctorRequest.
        mReportCode = getIntent().getStringExtra("ReportCode");
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_ask_doctor_title);
        et_question = findViewById(R.id.et_question);
        et_phone = findViewById(R.id.et_phone);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The keyboard is hidden before finishing so that it does not stay open over the
                // previous screen.
                hideKeyboard(et_question);
                finish();
                break;
            case R.id.bt_submit:
                // Both inputs are trimmed, so a question made only of spaces counts as empty.
                String question = et_question.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                // The checks run in order and the first one that fails shows its message and
                // returns, so each tap shows at most one message and makes no request.
                if (TextUtils.isEmpty(question)) {
                    showMessage(R.string.screens_question_empty);
                    return;
                }
                if (!RegexUtils.checkMobile(phone)) {
                    showMessage(R.string.login_phone_feild);
                    return;
                }
                mPresenter.askDoctorRequest(mReportCode, question, phone);
                break;
        }
    }

    @Override
    public void onAskDoctorSuccess() {
        hideKeyboard(et_question);
        showMessage(R.string.screens_ask_doctor_success);
        finish();
    }

    @Override
    public void onAskDoctorFail(String msg) {
        // The inputs keep their text, so a second submit sends the same values again.
        showMessage(msg);
    }
}
