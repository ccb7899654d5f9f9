/*
 * Shows the signed-in user's profile tab: name, formatted expected date, round avatar,
 * monitoring-mode label, device-binding state and a doctor-message badge. onResume refreshes
 * everything from the application's main role and shared preferences, and a String event on the
 * EventBus refreshes the date alone. The message count is fetched through MessagePresenter, gated
 * by the static shouldLoad flag so it runs once per time the tab is shown, and the result comes
 * back through messageSuccess or messageFail. Taps on the rows reach onViewClicked through the
 * generated binder, and a multi-tap listener on tv_original hides or reveals the rl_about_ row.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.AboutUsActivity;
import com.valrovio.fetalHealth.consumer.activity.DeviceBindActivity;
import com.valrovio.fetalHealth.consumer.activity.DurationSelectActivity;
import com.valrovio.fetalHealth.consumer.activity.HelpActivity;
import com.valrovio.fetalHealth.consumer.activity.MessageActivity;
import com.valrovio.fetalHealth.consumer.activity.OriginalActivity;
import com.valrovio.fetalHealth.consumer.activity.UpdatePasswordActivity;
import com.valrovio.fetalHealth.consumer.activity.ViewSettingActivity;
import com.valrovio.fetalHealth.consumer.activity.login.PersonalInfoActivity;
import com.valrovio.fetalHealth.consumer.base.BaseFragment;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MonitorModeBean;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.intefaceview.MessageView;
import com.valrovio.fetalHealth.consumer.presenter.MessagePresenter;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;
import com.valrovio.fetalHealth.consumer.utils.MyClickListener;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MyClickCallBack supplies the one, two and three tap callbacks for tv_original; MessageView
 * receives the presenter's results.
 */
public class MineFragment extends BaseFragment<MessagePresenter> implements MyClickListener.MyClickCallBack, MessageView {


    /**
     * Static and public, so it is shared by every instance and can be re-armed from outside; true
     * means the next loadMessageData call will issue a request.
     */
    public static boolean shouldLoad = true;
    TextView tv_name;
    TextView tv_yuchanqi;
    ImageView iv_head;
    TextView tv_device;
    TextView tv_model;
    TextView tv_original;
    RelativeLayout rl_about_;
    TextView tvDoctorIcon;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        super.init();
        // Registration is paired with the unregister in onDestroy; leaving either out would make
        // the bus keep a dead fragment or drop events.
        EventBus.getDefault().register(this);
        tv_original.setOnTouchListener(new MyClickListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab arms the flag and hiding it disarms it, so the following loadMessageData
        // fetches only on a hidden-to-shown transition.
        if (!hidden) {
            shouldLoad = true;
        } else {
            shouldLoad = false;
        }
        loadMessageData();
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_name.setText(MyApplication.getInstance().getMainRole().getNickname());

        // An empty date is shown as is after the label; otherwise the stored yyyy-MM-dd text is
        // parsed into a timestamp and re-rendered with the localized pattern.
        if (TextUtils.isEmpty(MyApplication.getInstance().getMainRole().getExpectedDate())) {
            tv_yuchanqi.setText(getResources().getString(R.string.user_production) + " " + MyApplication.getInstance().getMainRole().getExpectedDate());//预产期


        } else {

            long dateStampLong = TimeUtil.dateToStampLong(MyApplication.getInstance().getMainRole().getExpectedDate(),"yyyy-MM-dd");

            String dataString = TimeUtil.stampToDate(dateStampLong,"yyyy年M月d日");


            tv_yuchanqi.setText(getResources().getString(R.string.user_production) + " " + dataString);//预产期



        }
        // fallback covers a null avatar URL and error covers a failed load, both showing the
        // default head image; CircleCrop makes the image round.
        Glide.with(this).load( MyApplication.getInstance().getMainRole().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).fallback(R.mipmap.head_default).error(R.mipmap.head_default).into(iv_head);
        // The mode is kept as JSON in preferences; an empty value means no mode was chosen, so the
        // label is hidden.
        String monitorMode = SPUtils.getMonitorMode(mContext);
        if (!TextUtils.isEmpty(monitorMode)){
            MonitorModeBean monitorModeBean =  GsonTools.changeGsonToBean(monitorMode, MonitorModeBean.class);
            // Timed mode maps the duration to a label, e.g. time 40 selects the 40-minute text;
            // any value other than 20, 40 or 60 leaves tv_model's earlier text in place.
            if (monitorModeBean.getMonitorMode().equals("MONITOR_MODE")){

                int time = monitorModeBean.getTime();

                switch (time){
                    case 20:
                        tv_model.setText("定时20分钟");
                        break;
                    case 40:
                        tv_model.setText("定时40分钟");
                        break;
                    case 60:
                        tv_model.setText("定时60分钟");
                        break;
                }
            }else {
                // Any mode string other than MONITOR_MODE is treated as continuous monitoring.
                tv_model.setText("持续监测模式");
            }

            tv_model.setVisibility(View.VISIBLE);

        }else {

            tv_model.setVisibility(View.GONE);

        }


        // Bound requires both the stored device flag and a non-null used-device list; an empty but
        // non-null list still counts.
        if (SPUtils.getDeviceinfo(mContext) && DeviceMangagerSpUtil.getUsedDeviceList(mContext) != null) {

            tv_device.setText("已绑定");

        } else {

            tv_device.setText("未绑定");

        }
        // On the first resume the flag starts true, so a request goes out; later resumes fetch
        // nothing until the tab is hidden and shown again.
        loadMessageData();
    }

    /**
     * Fetches doctor messages at most once per arming of shouldLoad; the result arrives in
     * messageSuccess or messageFail.
     */
    private void loadMessageData() {
        if (shouldLoad) {
            mPresenter.findDoctorMessageInfo();
            // The flag is cleared when the request is sent, not when it answers, so a failed fetch
            // is not retried until the flag is armed again.
            shouldLoad = false;
        }
    }

    /**
     * Delivered on the main thread so the TextView can be updated directly; every String posted on
     * the bus arrives here, and only refresh_mine is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExpectedEvent(String event) {
        if ("refresh_mine".equals(event)) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getMainRole().getExpectedDate())) {
                tv_yuchanqi.setText(getResources().getString(R.string.user_production) + " " + MyApplication.getInstance().getMainRole().getExpectedDate());//预产期
            } else {
                long dateStampLong = TimeUtil.dateToStampLong(MyApplication.getInstance().getMainRole().getExpectedDate(),"yyyy-MM-dd");
                String dataString = TimeUtil.stampToDate(dateStampLong,"yyyy年M月d日");
                tv_yuchanqi.setText(getResources().getString(R.string.user_production) + " " + dataString);//预产期
            }
        }
    }




    /**
     * Every id handled here matches a view the binder wired to this method; an unknown id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This row is reachable only while visible, which threeClick turns on and doubleClick
            // turns off.
            case R.id.rl_about_:
                startActivity(new Intent(getActivity(), OriginalActivity.class));
                break;
            case R.id.ll_mine_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.rl_device:
                // Request code 1 identifies this permission request; the binding screen opens only
                // through onHasPermission.
                PermissionUtils.checkAndRequestMorePermissions(mContext, PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE, 1, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        MineFragment.this.startActivity(new Intent(getActivity(), DeviceBindActivity.class));
                    }
                });


                break;
            case R.id.rl_model:

                startActivity(new Intent(getActivity(), DurationSelectActivity.class));

                break;
            case R.id.rl_change_password:
                startActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
                break;
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_change_view:
                startActivity(new Intent(getActivity(), ViewSettingActivity.class));
                break;
            case R.id.rl_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void oneClick() {

    }

    @Override
    public void doubleClick() {
        // Two taps on tv_original hide the rl_about_ row and three taps reveal it; a single tap
        // does nothing.
        rl_about_.setVisibility(View.GONE);
    }

    @Override
    public void threeClick() {
        rl_about_.setVisibility(View.VISIBLE);
    }

    @Override
    public void messageSuccess(List<messageDataBase> data) {
        // The badge shows the message count, e.g. three messages display "3", and an empty list
        // hides it.
        if (data.size() > 0) {
            tvDoctorIcon.setText(String.valueOf(data.size()));
            tvDoctorIcon.setVisibility(View.VISIBLE);
        } else
            tvDoctorIcon.setVisibility(View.GONE);
    }

    @Override
    public void messageFail(String message) {
        // The failure text is shown as a short toast and the badge keeps its previous state.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
