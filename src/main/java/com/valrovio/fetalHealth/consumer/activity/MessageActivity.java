/*
 * Shows the unread counts for doctor messages and system messages and opens the list of either
 * kind. The counts come from MessagePresenter.findDoctorMessageInfo, which is called once in
 * initData. It is called again on resume only when the static isRefresh flag is set, so returning
 * from a list without changes makes no request. Results arrive in messageSuccess, which splits one
 * list into the two counts, or in messageFail.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.intefaceview.MessageView;
import com.valrovio.fetalHealth.consumer.presenter.MessagePresenter;

import java.util.List;

/**
 * 消息中心: one row for the doctor replies and one for the system messages, each with its unread
 * count; a row opens DoctorRemindActivity with "type" 0 (doctor) or 1 (system).
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView, View.OnClickListener {

    /**
     * Set by DoctorRemindActivity when it changed the read state; the next onResume reloads.
     */
    public static boolean isRefresh;

    TextView tv_doctor_count;
    TextView tv_system_count;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_message_title);
        tv_doctor_count = findViewById(R.id.tv_doctor_count);
        tv_system_count = findViewById(R.id.tv_system_count);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.findDoctorMessageInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.ll_doctor_message).setOnClickListener(this);
        findViewById(R.id.ll_system_message).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // The flag is cleared before reloading, so each change causes only one reload.
            isRefresh = false;
            mPresenter.findDoctorMessageInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_doctor_message:
                // The type extra follows the numbering that messageSuccess uses for
                // getMessageType, where 0 counts as doctor.
                startActivity(new Intent(this, DoctorRemindActivity.class).putExtra("type", 0));
                break;
            case R.id.ll_system_message:
                startActivity(new Intent(this, DoctorRemindActivity.class).putExtra("type", 1));
                break;
        }
    }

    /**
     * Receives the unread messages of both kinds and shows how many there are of each.
     */
    @Override
    public void messageSuccess(List<messageDataBase> messages) {
        int doctorCount = 0;
        int systemCount = 0;
        for (messageDataBase message : messages) {
            // Only type 0 counts as a doctor message, and every other value goes to the system
            // count. For example, types [0, 1, 0, 2] give a doctor count of 2 and a system count
            // of 2.
            if (message.getMessageType() == 0) {
                doctorCount++;
            } else {
                systemCount++;
            }
        }
        showCount(tv_doctor_count, doctorCount);
        showCount(tv_system_count, systemCount);
    }

    private void showCount(TextView view, int count) {
        // The text is always updated, but a count of 0 hides the badge, so an empty list hides
        // both badges.
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void messageFail(String msg) {
        // On failure the badges keep whatever they showed before.
        showMessage(msg);
    }
}
