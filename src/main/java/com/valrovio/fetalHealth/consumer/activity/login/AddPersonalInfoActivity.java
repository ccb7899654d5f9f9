/*
 * Collects a role's profile (name, avatar, birth date, expected delivery date, height and weight)
 * and submits it through PersonalInfoPresent. On success, modifyRole stores the returned role in
 * the application and opens the main screen. getIntentData reads the extras, initData seeds the
 * account label and the stored values from the passed role, and initView creates the two dialogs.
 * initListener uses those dialogs, so it must run after initView. The values picked in the dialogs
 * and the pickers live in string fields that saveData later reads.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.BroserImageActivity;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.activity.ModifyNameActivity;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.dialog.HeightDialog;
import com.valrovio.fetalHealth.consumer.dialog.WeightDialog;
import com.valrovio.fetalHealth.consumer.intefaceview.PersonInfoView;
import com.valrovio.fetalHealth.consumer.presenter.PersonalInfoPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.CommonUtils;
import com.valrovio.fetalHealth.consumer.utils.TimePickerUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 添加额外信息
 */
public class AddPersonalInfoActivity extends BaseActivity<PersonalInfoPresent> implements PersonInfoView {

    /**
     * The two request codes tell onActivityResult whether a name or an avatar came back.
     */
    private static final int NAME_REQUESTCODE = 5;
    private static final int IMAGE_REQUESTCODE = 6;
    String avatar;  //头像地址
    TextView tv_birth;
    TextView tv_expected_date;
    TextView tv_name;
    TextView tv_height;
    TextView tv_weight;
    ImageView iv_icon;
    TextView tv_account;

    /**
     * birth, heigh and weight are seeded from bean when one is passed, while expected is set only
     * by the date picker. saveData sends all four as they stand.
     */
    String birth; //出生日期
    String expected; //预产期
    String heigh;  //身高
    String weight; //体重
    private MainRoleBean bean;
    private String mobile;
    private HeightDialog heightDialog;
    private WeightDialog weightDialog;
    /**
     * Becomes the tail of the request path "users/me/infos/" + userInfoId in saveData.
     */
    private String userInfoId; //角色id

    @Override
    protected PersonalInfoPresent createPresenter() {
        return new PersonalInfoPresent();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        bean = (MainRoleBean) getIntent().getSerializableExtra("userInfo");
        mobile = getIntent().getStringExtra("mobile");
        userInfoId = getIntent().getStringExtra("userInfoId");
    }

    @Override
    protected void initData() {
        super.initData();
        // With no role passed, the account label shows the mobile extra and the stored values stay
        // null.
        if (bean == null) {
            tv_account.setText(mobile);
        } else {
            // The account label is filled only when the role's mobile equals its guardian mobile,
            // or else its email equals its guardian email. Otherwise the label keeps its layout
            // text.
            if (!TextUtils.isEmpty(bean.getMobile()) && bean.getMobile().equals(bean.getGuardianMobile())) {
                tv_account.setText(bean.getMobile());
            } else if (!TextUtils.isEmpty(bean.getEmail()) && bean.getEmail().equals(bean.getGuardianEmail())) {
                tv_account.setText(bean.getEmail());
            }
            birth = bean.getBirth();
            // String concatenation means heigh and weight are never null after this branch; a null
            // value becomes the text "null".
            heigh = bean.getHeight()+"";
            weight = bean.getWeight()+"";
            avatar = bean.getAvatar();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        heightDialog = new HeightDialog(this);
        weightDialog = new WeightDialog(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        heightDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(heightDialog.etHeight);
                heightDialog.dismiss();
            }
        });
        heightDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = heightDialog.getText().trim();
                float fHeight = CommonUtils.parseFloat(text);
                // The range is inclusive, from 50 to 230. For example, "175" passes and the label
                // shows "175cm", while "45" shows the range message and leaves the dialog open
                // with heigh unchanged.
                if (!(fHeight >= 50 && fHeight <= 230)) {
                    showMessage(getString(R.string.mine_height_range));
                    return;
                }
                // The trimmed text is stored as typed, not the parsed float.
                heigh = text;
                hideKeyboard(heightDialog.etHeight);
                tv_height.setText(TextUtils.isEmpty(heigh) ? "" : heigh + "cm");
                heightDialog.dismiss();
            }
        });
        weightDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float fWeight = CommonUtils.parseFloat(weightDialog.getText().trim());
                // The range is 20 to 150 inclusive. Unlike height, the stored weight is the
                // float's text, so typing "60" stores "60.0" and the label shows "60.0kg".
                if (!(fWeight >= 20 && fWeight <= 150)) {
                    showMessage(getString(R.string.mine_weight_range));
                    return;
                }
                weight = fWeight + "";
                hideKeyboard(weightDialog.etWeight);
                tv_weight.setText(TextUtils.isEmpty(weight) ? "" : fWeight + "kg");
                weightDialog.dismiss();
            }
        });
        weightDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(weightDialog.etWeight);
                weightDialog.dismiss();
            }
        });
    }

    /**
     * Handles clicks routed from the view binder, dispatching on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_birth:
                // birth is set before the picker opens, so after one tap on this row it is
                // non-empty even if the picker is dismissed, and saveData's birth check passes.
                if (TextUtils.isEmpty(birth)) {
                    birth = "1990-01-01"; //一些后台需要的基础数据，若没有时，给个默认值
                }
                Calendar calendar = Calendar.getInstance();
                // Selectable birth dates run from 1900-01-01 up to today, and the current birth
                // value is the initial selection.
                calendar.setTime(TimeUtil.getDateFormat("1900-01-01", "yyyy-MM-dd"));
                TimePickerUtils.showTimeSelector(calendar, Calendar.getInstance(), true, getString(R.string.user_birth), AddPersonalInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String value = TimePickerUtils.getTime(date);
                        birth = value;
                        tv_birth.setText(value);
                    }
                }, birth);
                break;
            case R.id.rl_expected_date:
                // 280 days × 86,400,000 ms = 24,192,000,000 ms, so the picker runs from today to
                // 280 days ahead.
                String latestDate = TimeUtil.stampToDate(System.currentTimeMillis() + 24192000000L, "yyyy-MM-dd");//默认280天
                Calendar latestCalendar = Calendar.getInstance();
                latestCalendar.setTime(TimeUtil.getDateFormat(latestDate, "yyyy-MM-dd"));
                TimePickerUtils.showTimeSelector(Calendar.getInstance(), latestCalendar, true, getString(R.string.user_production), AddPersonalInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date later than that same offset from the moment of selection is
                        // rejected, and expected and its label are left unchanged.
                        if (TimeUtil.dateToLong(date) - System.currentTimeMillis() > 24192000000L) {
                            showMessage("预产期不能超过280天");
                            return;
                        }
                        String value = TimePickerUtils.getTime(date);
                        expected = value;
                        tv_expected_date.setText(value);
                    }
                }, expected);
                break;
            case R.id.tv_save:
                saveData();
                break;
            case R.id.rl_title:
                // Passes the current avatar along, and the new one comes back through
                // IMAGE_REQUESTCODE.
                Intent intent = new Intent(this, BroserImageActivity.class);
                intent.putExtra("avatar", avatar);
                startActivityForResult(intent, IMAGE_REQUESTCODE);
                break;
            case R.id.rl_name:
                Intent intentName = new Intent(this, ModifyNameActivity.class);
                // Prefills the name editor with the passed role's nickname, or with an empty
                // string for a new role.
                if (bean != null) {
                    intentName.putExtra("name", bean.getNickname());
                } else {
                    intentName.putExtra("name", "");
                }
                startActivityForResult(intentName, NAME_REQUESTCODE);
                break;
            case R.id.rl_height:
                // Prefills the dialog with the current value, which is null for a new role until
                // one is entered.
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
        // The returned name is written only to tv_name, because saveData reads the nickname back
        // from that label. A RESULT_OK reply must carry extras.
        if (requestCode == NAME_REQUESTCODE && resultCode == RESULT_OK) {
            String name = data.getExtras().getString("name");
            tv_name.setText(name);
        } else if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            avatar = data.getExtras().getString("avatar");
            // The avatar is circle-cropped, and head_default is shown when the URL is null or the
            // load fails.
            Glide.with(this).load(avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).fallback(R.mipmap.head_default)
                    .error(R.mipmap.head_default).into(iv_icon);
        }
    }

    /**
     * 保存完成填写信息
     */
    private void saveData() {
        // The checks run in order (name, then birth, then expected date), and each failure stops
        // with a message. Avatar, height and weight may be sent empty.
        String nickname = tv_name.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            showMessage("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(birth)) {
            showMessage("请填写出生日期");
            return;
        }
        if (TextUtils.isEmpty(expected)) {
            showMessage("请填写预产期");
            return;
        }

        // birth goes through TimeUtil.getDayEndTime, while expected is sent as its "yyyy-MM-dd"
        // string. The token is sent with a "bearer " prefix.
        mPresenter.modifyRole("users/me/infos/"+userInfoId, "bearer " + SPUtils.getAccessToken(mContext), tv_name.getText().toString().trim(), avatar, TimeUtil.getDayEndTime(birth), heigh, weight, expected);
    }

    @Override
    public void modifyRole(MainRoleBean bean) {
        // The returned birth must be numeric text, because Long.parseLong throws otherwise. It is
        // converted back to "yyyy-MM-dd" before the role is stored.
        bean.setBirth(TimeUtil.stampToDate(Long.parseLong(bean.getBirth()), "yyyy-MM-dd"));
        MyApplication.getInstance().setMainRole(bean);
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing removes this screen, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_add_personal_info;
    }

    @Override
    protected boolean isImmersionBarTransparent() {
        return true;
    }
}
