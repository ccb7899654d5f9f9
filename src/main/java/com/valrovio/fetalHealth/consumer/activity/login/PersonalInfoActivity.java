/*
 * Shows and edits the signed-in user's profile, filling the views and the cached fields birth,
 * heigh, weight, expected and avatar from the application's main role. Each edit path (height and
 * weight dialogs, date pickers, the name and avatar screens started for a result) updates one
 * value and then calls doModifyRequest. That method sends the whole profile, reading the name from
 * tv_name and the rest from the cached fields, so each handler must update its value first. The
 * presenter answers through modifyRole, which stores the returned role in the application and
 * posts a refresh event.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.BroserImageActivity;
import com.valrovio.fetalHealth.consumer.activity.ModifyNameActivity;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.dialog.CommonDialog;
import com.valrovio.fetalHealth.consumer.dialog.CommonsDialog;
import com.valrovio.fetalHealth.consumer.dialog.HeightDialog;
import com.valrovio.fetalHealth.consumer.dialog.WeightDialog;
import com.valrovio.fetalHealth.consumer.intefaceview.PersonInfoView;
import com.valrovio.fetalHealth.consumer.presenter.PersonalInfoPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.CommonUtils;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;
import com.valrovio.fetalHealth.consumer.utils.TimePickerUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresent> implements PersonInfoView {

    /**
     * Request codes that tell the name and avatar results apart in onActivityResult.
     */
    private static final int NAME_REQUESTCODE = 0x05;
    private static final int IMAGE_REQUESTCODE = 0x06;

    TextView tv_log_out;
    TextView tv_birth;
    TextView tv_height;
    TextView tv_weight;
    TextView tv_name;
    TextView tv_account;
    TextView tv_expected_date;
    ImageView iv_icon;

    /**
     * Cached profile values sent by doModifyRequest: heigh holds the height text as typed, weight
     * its float form, and birth and expected the date strings shown in the views.
     */
    String birth;
    String heigh;
    String weight;
    String expected;
    String avatar;

    private HeightDialog heightDialog;
    private WeightDialog weightDialog;

    @Override
    public int getRootViewId() {
        return R.layout.activity_personal_info;
    }


    @Override
    protected PersonalInfoPresent createPresenter() {
        return new PersonalInfoPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        // initListener attaches listeners to both dialogs, so they must be created here first.
        heightDialog = new HeightDialog(PersonalInfoActivity.this);
        weightDialog = new WeightDialog(PersonalInfoActivity.this);

    }

    @Override
    protected void initData() {
        super.initData();
        MainRoleBean mainRole = MyApplication.getInstance().getMainRole();
        // With no main role the views stay blank and the cached fields stay null.
        if (null == mainRole) {
            return;
        }
        tv_name.setText(mainRole.getNickname());

        // The account line shows the mobile number only when it equals the guardian mobile,
        // otherwise the email under the same rule; if neither matches, tv_account keeps its layout
        // text.
        if (!TextUtils.isEmpty(mainRole.getMobile()) && mainRole.getMobile().equals(mainRole.getGuardianMobile())) {
            tv_account.setText(mainRole.getMobile());
        } else if (!TextUtils.isEmpty(mainRole.getEmail()) && mainRole.getEmail().equals(mainRole.getGuardianEmail())) {
            tv_account.setText(mainRole.getEmail());
        }

        birth = mainRole.getBirth();
        heigh = mainRole.getHeight() + "";
        weight = mainRole.getWeight() + "";
        avatar = mainRole.getAvatar();
        tv_birth.setText(mainRole.getBirth());
        tv_expected_date.setText(mainRole.getExpectedDate());
        // A zero height or weight is treated as unset and leaves the view empty, though heigh and
        // weight above still hold its string form.
        if (mainRole.getHeight() != 0) {
            tv_height.setText(mainRole.getHeight() + "cm");
        }
        if (mainRole.getWeight() != 0) {
            tv_weight.setText(mainRole.getWeight() + "kg");
        }
        // The avatar is loaded as a circle; a null avatar uses the fallback image and a failed
        // load the error image, both the default head.
        Glide.with(PersonalInfoActivity.this).load(avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .fallback(R.mipmap.head_default).error(R.mipmap.head_default).into(iv_icon);
        // Read back from the view after setText, so a null expected date becomes an empty string
        // here instead of null.
        expected = tv_expected_date.getText().toString().trim();
    }

    @Override
    protected void initListener() {
        super.initListener();
        heightDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden from the dialog's edit text before dismissing, so it does
                // not stay open over the activity.
                hideKeyboard(heightDialog.etHeight);
                heightDialog.dismiss();
            }
        });

        heightDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = heightDialog.getText().trim();
                float height = CommonUtils.parseFloat(text);
                // Accepted range is 50 to 230 cm inclusive. Text that does not parse is handled by
                // CommonUtils.parseFloat; any value it returns outside the range keeps the dialog
                // open and the field unchanged.
                if (!(height >= 50 && height <= 230)) {
                    showMessage(getString(R.string.mine_height_range));
                    return;
                }
                // Height keeps the trimmed text as typed, so 165.5 is sent as 165.5 and 170 as
                // 170.
                heigh = text;
                hideKeyboard(heightDialog.etHeight);
                tv_height.setText(TextUtils.isEmpty(heigh) ? "" : heigh + "cm");
                // doModifyRequest reads heigh, so it is called only after the field is set; the
                // dialog closes after the request is started.
                doModifyRequest();
                heightDialog.dismiss();
            }
        });

        weightDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight is rewritten from its parsed float, so "60" is stored and sent as "60.0".
                // The range check is 20 to 150 kg inclusive; a rejected value leaves the field
                // unchanged.
                float weightFloat = CommonUtils.parseFloat(weightDialog.getText().trim());
                if (!(weightFloat >= 20f && weightFloat <= 150f)) {
                    showMessage(getString(R.string.mine_weight_range));
                    return;
                }
                weight = weightFloat + "";
                hideKeyboard(weightDialog.etWeight);
                // The view shows the float form too, so an entry of 60 is displayed as 60.0kg.
                tv_weight.setText(TextUtils.isEmpty(weight) ? "" : weightFloat + "kg");
                doModifyRequest();
                weightDialog.dismiss();
            }
        });
        weightDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(weightDialog.etWeight);
                weightDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean isImmersionBarTransparent() {
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_log_out: //退出登录，清空数据
                // The confirmation text differs while a measurement is running, because confirming
                // stops it.
                String confirmText = getString(ChMeasureController.getInstance().isMonitoring() ? R.string.logout_monitor : R.string.log_up);
                CommonDialog logoutDialog = new CommonDialog(mContext, confirmText, true);
                logoutDialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                        //停止监测
                        ChMeasureController.getInstance().stopMonitor();
                        // After monitoring and sound are stopped, the stored main-user info is
                        // overwritten with an empty value, the login screen is started, the other
                        // activities are removed through the application, and this one finishes.
                        SoundPoolManger.getInstance(mContext).stop();
                        SPUtils.setMainUserinfo(mContext, "");
                        startActivity(new Intent(PersonalInfoActivity.this, LoginActivity.class));
                        MyApplication.getInstance().removeAllActivityWithOutLogin();
                        finish();
                    }
                });
                logoutDialog.show();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_name:
                // The current name goes to the name screen under the key name, and the edited name
                // comes back under the same key in onActivityResult.
                Intent nameIntent = new Intent(PersonalInfoActivity.this, ModifyNameActivity.class);
                Bundle nameExtras = new Bundle();
                nameExtras.putString("name", tv_name.getText().toString().trim());
                nameIntent.putExtras(nameExtras);
                startActivityForResult(nameIntent, NAME_REQUESTCODE);
                break;
            case R.id.rl_title:
                // The avatar screen receives the avatar under the key avatar and returns the new
                // one under that key.
                Intent avatarIntent = new Intent(PersonalInfoActivity.this, BroserImageActivity.class);
                Bundle avatarExtras = new Bundle();
                avatarExtras.putString("avatar", avatar);
                avatarIntent.putExtras(avatarExtras);
                startActivityForResult(avatarIntent, IMAGE_REQUESTCODE);
                break;

            case R.id.rl_birth:
                // The birth picker gets no first calendar and the current time as the second, the
                // slots where the expected-date picker puts its earliest and latest dates, and
                // opens on the current birth string; a pick saves immediately without
                // confirmation.
                TimePickerUtils.showTimeSelector(null, Calendar.getInstance(), true,
                        getResources().getString(R.string.user_birth),
                        PersonalInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                birth = TimePickerUtils.getTime(date);
                                tv_birth.setText(birth);
                                doModifyRequest();
                            }
                        }, birth);
                break;
            case R.id.rl_expected_date:
                // 最晚可选 280 天后
                long stampTime = System.currentTimeMillis() + 24192000000L;
                // 280 days is 280 × 86,400,000 ms = 24,192,000,000 ms; formatting that instant to
                // yyyy-MM-dd and parsing it back drops the time of day, so at 15:30 the latest
                // date becomes midnight of the day 280 days ahead.
                String latestDate = TimeUtil.stampToDate(stampTime, "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtil.getDateFormat(latestDate, "yyyy-MM-dd"));

                TimePickerUtils.showTimeSelector(Calendar.getInstance(), calendar, true,
                        getString(R.string.user_production),
                        PersonalInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The pick is checked again against the current time, and a date
                                // more than 24,192,000,000 ms ahead is refused before any
                                // confirmation.
                                if (TimeUtil.dateToLong(date) - System.currentTimeMillis() > 24192000000L) {
                                    showMessage("预产期不能超过280天");
                                    return;
                                }
                                // Changing the expected date asks for confirmation because earlier
                                // measurements keep their gestational-week values; the field and
                                // view change only when the user confirms.
                                CommonsDialog expectedDialog = new CommonsDialog(mContext, "修改预产期后，之前检测数据的孕周信息不会更新，请确认是否修改", true, false);
                                expectedDialog.setListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        expectedDialog.dismiss();
                                        expected = TimePickerUtils.getTime(date);
                                        tv_expected_date.setText(expected);
                                        doModifyRequest();
                                    }
                                });
                                expectedDialog.show();
                            }
                        }, expected);
                break;
            case R.id.rl_height:
                // Each dialog opens on the cached value, so text rejected in an earlier attempt is
                // not shown again.
                heightDialog.setText(heigh);
                heightDialog.show();
                break;
            case R.id.rl_weight:
                weightDialog.setText(weight);
                weightDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is not cached in a field: it is written to tv_name, which doModifyRequest
        // reads.
        if (requestCode == NAME_REQUESTCODE && resultCode == RESULT_OK) {
            String name = data.getExtras().getString("name");
            tv_name.setText(name);
            doModifyRequest();
        } else if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            // The new avatar is shown locally and sent at once, before the server has answered.
            avatar = data.getExtras().getString("avatar");
            Glide.with(PersonalInfoActivity.this).load(avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .fallback(R.mipmap.head_default).error(R.mipmap.head_default).into(iv_icon);
            doModifyRequest();
        }
    }

    /**
     * Every call sends all profile values, not just the changed one. The path carries the main
     * role's user info id and the token gets a bearer prefix. Birth goes through
     * TimeUtil.getDayEndTime, while the other values are sent as cached strings.
     */
    private void doModifyRequest() {
        mPresenter.modifyRole("users/me/infos/" + MyApplication.getInstance().getMainRole().getUserInfoId(),
                "bearer " + SPUtils.getAccessToken(PersonalInfoActivity.this),
                tv_name.getText().toString().trim(),
                avatar,
                TimeUtil.getDayEndTime(birth),
                heigh,
                weight,
                expected);
    }

    @Override
    public void modifyRole(MainRoleBean bean) {
        // The returned birth is a millisecond timestamp string; it is turned into yyyy-MM-dd
        // before caching so initData can show it as is.
        bean.setBirth(TimeUtil.stampToDate(Long.parseLong(bean.getBirth()), "yyyy-MM-dd"));
        MyApplication.getInstance().setMainRole(bean);
        // A plain String event is posted, so only subscribers that take String events receive it.
        EventBus.getDefault().post("REFRESH_EXPECTED");
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
    }
}
