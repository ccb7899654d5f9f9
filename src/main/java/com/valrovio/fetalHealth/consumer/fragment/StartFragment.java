/*
 * Drives the start screen, which shows either the current pregnancy's progress or a "baby born"
 * panel, the latest monitoring report and the device connection state. init registers the fragment
 * with the shared monitor controller, with a second presenter for the last report and with
 * EventBus; onDestroy undoes the first and last of these. initView picks a layout from the main
 * role's expected date and asks for the latest report, which comes back through getLastReport.
 * Changing the role goes through doModifyRequest and comes back in modifyRole, which rebuilds the
 * screen. Device callbacks update the connection label, and the report callback works with static
 * flags on MeasureFragment and HomeFragment to offer the finished report.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorView;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorViewController;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.DeviceBindActivity;
import com.valrovio.fetalHealth.consumer.activity.DurationSelectActivity;
import com.valrovio.fetalHealth.consumer.activity.MonitorReportActivity;
import com.valrovio.fetalHealth.consumer.base.BaseFragment;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.dialog.CommonDialog;
import com.valrovio.fetalHealth.consumer.intefaceview.LastReportView;
import com.valrovio.fetalHealth.consumer.intefaceview.PersonInfoView;
import com.valrovio.fetalHealth.consumer.presenter.LastReportPresent;
import com.valrovio.fetalHealth.consumer.presenter.PersonalInfoPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;
import com.valrovio.fetalHealth.consumer.utils.ExpectedDateUtils;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;
import com.valrovio.fetalHealth.consumer.utils.TimePickerUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartFragment extends BaseFragment<PersonalInfoPresent> implements PersonInfoView,LastReportView,ChMonitorView{

    /**
     * Taken from the ChMeasureController singleton in init; connection, battery and report
     * callbacks reach this fragment only while it is registered there.
     */
    private ChMonitorViewController mMonitorViewController;

    //记录设备电量状态，true表示电量不高于10%
    private boolean isBattryLow = false;
    /**
     * Package-private so that StartFragment$$ViewBinder, in the same package, can assign them;
     * they are non-null only between bind and unbind.
     */
    TextView iv_bluetooth;
    TextView tv_boby_bron;
    LinearLayout ll_measure_bg;
    LinearLayout ll_baby_bron;
    TextView tv_start_measure;
    TextView tv_baby_height;
    TextView tv_baby_weight;
    TextView tv_content_1;
    TextView tv_content_2;
    TextView tv_score;
    TextView tv_fetal_movement_number;
    LinearLayout ll_report_results;
    TextView tv_isMonitor;
    TextView tv_average_heart;

    /**
     * Refreshed on every initView call and read later by the start-measure click handler to choose
     * between measuring and starting a new pregnancy.
     */
    private MainRoleBean mainRoleBean;

    /**
     * Holds the last expected date picked in the date picker and is handed back to the picker the
     * next time it opens.
     */
    private String expected;
    /**
     * Kept apart from the base presenter, which is a PersonalInfoPresent, because the latest
     * report comes from a different presenter.
     */
    private LastReportPresent reportPresent;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }


    @Override
    protected PersonalInfoPresent createPresenter() {
        return new PersonalInfoPresent();
    }

    @Override
    protected void init() {
        super.init();
        // Registering here is what makes the device callbacks lower in this class fire; onDestroy
        // unregisters it.
        mMonitorViewController = ChMeasureController.getInstance().getMonitorViewController();
        mMonitorViewController.registerView(this);

        //查询最近的一次监测报告
        reportPresent = new LastReportPresent();
        reportPresent.attachView(this);
        // Needed for both @Subscribe methods to receive events; it must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Read again on each call so that re-running initView after modifyRole or a
        // REFRESH_EXPECTED event shows the updated role.
        mainRoleBean = MyApplication.getInstance().getMainRole();

        // An empty expected date marks the state after birth, which confirming the birth dialog
        // produces by sending an empty date. The measuring panel is hidden and the main button
        // becomes "start a new pregnancy".
        if (TextUtils.isEmpty(mainRoleBean.getExpectedDate())) {
            ll_measure_bg.setVisibility(View.GONE);
            ll_baby_bron.setVisibility(View.VISIBLE);
            tv_boby_bron.setVisibility(View.GONE);
            tv_start_measure.setText("开始新的孕程");
            tv_content_1.setText("恭喜宝宝出生");
            tv_content_2.setText("您的宝宝出生了，伟大的妈妈辛苦了~");
        } else {
            ll_measure_bg.setVisibility(View.VISIBLE);

            // The "baby born" button appears only from pregnancy week 38 onward.
            if (ExpectedDateUtils.getPregnantWeek(mainRoleBean.getExpectedDate()) >= 38) {
                tv_boby_bron.setVisibility(View.VISIBLE);
            } else {
                tv_boby_bron.setVisibility(View.GONE);
            }

            ll_baby_bron.setVisibility(View.GONE);
            tv_start_measure.setText(getString(R.string.start_measure));

            tv_content_1.setText(ExpectedDateUtils.getWeek(mainRoleBean.getExpectedDate()));
            // A negative days-to-due-date means the due date has passed; Math.abs turns, for
            // example, -3 into "past the due date by 3 days".
            if (ExpectedDateUtils.getBornDay(mainRoleBean.getExpectedDate()) < 0) {
                tv_content_2.setText("已孕" + ExpectedDateUtils.getDay(mainRoleBean.getExpectedDate()) + "天,已超出预产期" + Math.abs(ExpectedDateUtils.getBornDay(mainRoleBean.getExpectedDate())) + "天");
            } else {
                tv_content_2.setText("已孕" + ExpectedDateUtils.getDay(mainRoleBean.getExpectedDate()) + "天,距离预产期还有" + ExpectedDateUtils.getBornDay(mainRoleBean.getExpectedDate()) + "天");
            }

            tv_baby_height.setText(ExpectedDateUtils.getBabyHeight(mainRoleBean.getExpectedDate()));
            tv_baby_weight.setText(ExpectedDateUtils.getBabyWeight(mainRoleBean.getExpectedDate()));

            // The latest report is fetched only in the pregnancy state; the result arrives in
            // getLastReport.
            reportPresent.findLatestEmbryoReport(MyApplication.getInstance().getHeader(), MyApplication.getInstance().getMainRole().getUserInfoId());
        }
    }


    /**
     * EventBus matches on the parameter type, so any posted ReportBean, including the one
     * onGenerateReport posts, lands here on the main thread, where touching views is allowed. A
     * zero start time is ignored. A report from today shows HH:mm, an older one shows its date,
     * and only type 1 reveals the results panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecordEvent(ReportBean bean) {
        if (bean.getStartTime() == 0) {
            return;
        }
        if (TimeUtil.isToday(bean.getStartTime())) {
            tv_isMonitor.setText("上次监测" + "   " + TimeUtil.stampToDate(bean.getStartTime(), "HH:mm"));
        } else {
            tv_isMonitor.setText("上次监测" + " " + TimeUtil.stampToDate(bean.getStartTime(), "yyyy-MM-dd"));
        }
        tv_score.setText(bean.getScore() + "");
        tv_fetal_movement_number.setText(bean.getBabyMovement() + "");
        tv_average_heart.setText(bean.getAvgRate() + "");
        if (bean.getType() == 1) {
            ll_report_results.setVisibility(View.VISIBLE);
        } else {
            ll_report_results.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新预产期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExpectedEvent(String message) {
        // Every String event posted on the bus reaches this method, including the "refresh_mine"
        // that modifyRole posts; only an exact "REFRESH_EXPECTED" rebuilds the screen.
        if ("REFRESH_EXPECTED".equals(message)) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A device counts as bound only when the stored flag is set and a used-device list exists.
        // setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
        // The bind prompt icon uses 62 by 48 instead of 62 by 62.
        if (SPUtils.getDeviceinfo(mContext) && DeviceMangagerSpUtil.getUsedDeviceList(mContext) != null) {
            Drawable drawable;
            if (ChMeasureController.getInstance().isConnected()) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_success);
                drawable.setBounds(0, 0, 62, 62);
                iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
                iv_bluetooth.setText("已连接");
            } else {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_disconnect);
                drawable.setBounds(0, 0, 62, 62);
                iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
                iv_bluetooth.setText("未连接");
            }

        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.bind_device);
            drawable.setBounds(0, 0, 62, 48);
            iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
            iv_bluetooth.setText("绑定设备");
        }
    }

    /**
     * Shared click target for the three views the binder wires up, told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bluetooth:
                // Request code 1; the binding screen opens only when the permission is already
                // granted or gets granted.
                PermissionUtils.checkAndRequestMorePermissions(mContext, PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE, 1, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        startActivity(new Intent(getActivity(), DeviceBindActivity.class));
                    }
                });
                break;
            case R.id.tv_boby_bron: //宝宝已出生
                // Confirming sends an empty expected date; when modifyRole then re-runs initView,
                // the after-birth branch is taken.
                final CommonDialog dialog = new CommonDialog(mContext, "您的宝宝已经出生了吗？", true);
                dialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doModifyRequest("");
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_start_measure:
                PermissionUtils.checkAndRequestMorePermissions(mContext, PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE, 1, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        // Checks run in order: device bound, then Bluetooth on, then monitor mode.
                        // Any failed check shows a message and stops.
                        String monitorMode = SPUtils.getMonitorMode(mContext);
                        // 开始监测
                        if (!TextUtils.isEmpty(mainRoleBean.getExpectedDate())) {
                            if (!SPUtils.getDeviceinfo(mContext) || DeviceMangagerSpUtil.getUsedDeviceList(mContext) == null) {
                                showMessage("设备未绑定，请先绑定设备");
                                return;
                            }
                            if (!PermissionUtils.isEnableBluetooth(mContext)) {
                                showMessage("蓝牙未打开，请先打开蓝牙");
                                return;
                            }
                            // With a stored monitor mode the device must already be connected, and
                            // measuring starts by posting HomeFragment.MEASURE_SWITCH; without
                            // one, the user first picks a duration.
                            if (!TextUtils.isEmpty(monitorMode)) {
                                // 设备需已连接
                                if (ChMeasureController.getInstance().isConnected()) {
                                    EventBus.getDefault().post(HomeFragment.MEASURE_SWITCH);
                                } else {
                                    showMessage("设备未连接");
                                    return;
                                }
                            } else {
                                startActivity(new Intent(getActivity(), DurationSelectActivity.class));
                            }
                        } else {// 开始新的孕程
                            // 280 days is 280 × 86,400,000 = 24,192,000,000 ms, beyond int range,
                            // so the long literal is needed. Formatting to yyyy-MM-dd and parsing
                            // back drops the time of day.
                            long days = 280L * 24 * 60 * 60 * 1000;
                            final String time = TimeUtil.stampToDate((System.currentTimeMillis() + days), "yyyy-MM-dd");
                            final Calendar expectDate = Calendar.getInstance();
                            expectDate.setTime(TimeUtil.getDateFormat(time, "yyyy-MM-dd"));
                            // The picker gets a Calendar for now, the computed date 280 days ahead
                            // and the previous choice in expected.
                            TimePickerUtils.showTimeSelector(Calendar.getInstance(), expectDate, true, getString(R.string.user_production), mContext, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    long selectData = 280L * 24 * 60 * 60 * 1000;
                                    // A choice more than 280 days after the current moment is
                                    // rejected, so the new expected date can be at most 280 days
                                    // away.
                                    if ((TimeUtil.dateToLong(date) - System.currentTimeMillis()) > selectData) {
                                        showMessage("预产期不能超过280天");
                                        return;
                                    }
                                    expected = TimePickerUtils.getTime(date);
                                    doModifyRequest(expected);
                                }
                            }, expected);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Sends the new expected date for the main role's user info id with a bearer token; an empty
     * string records the birth.
     */
    private void doModifyRequest(String time) {
        mPresenter.modifyRole("users/me/infos/" + MyApplication.getInstance().getMainRole().getUserInfoId(), "bearer " + SPUtils.getAccessToken(mContext), time);
    }

    /**
     * 返回修改结果
     */
    @Override
    public void modifyRole(MainRoleBean role) {
        // The server returns birth as a millisecond count in text, converted to yyyy-MM-dd before
        // the role is stored; a non-numeric value makes Long.parseLong throw.
        role.setBirth(TimeUtil.stampToDate(Long.parseLong(role.getBirth()), "yyyy-MM-dd"));
        MyApplication.getInstance().setMainRole(role);
        // Stores the role app-wide, tells other screens to refresh with "refresh_mine", then
        // rebuilds this screen from the new role.
        EventBus.getDefault().post("refresh_mine");
        initView();
    }

    @Override
    public void getLastReport(ReportBean bean) {
        // Null means no monitoring has been done yet. The results panel is hidden, so the stale
        // score and movement texts are not shown.
        if (bean == null){
            tv_isMonitor.setText("您还未进行监测");
            ll_report_results.setVisibility(View.GONE);
            tv_average_heart.setText("--");
        }else {
            if (TimeUtil.isToday(bean.getStartTime())) {
                tv_isMonitor.setText("上次监测" + "   " + TimeUtil.stampToDate(bean.getStartTime(), "HH:mm"));
            } else {
                tv_isMonitor.setText("上次监测" + " " + TimeUtil.stampToDate(bean.getStartTime(), "yyyy-MM-dd"));
            }
            tv_score.setText(bean.getScore() + "");
            tv_fetal_movement_number.setText(bean.getBabyMovement() + "");
            tv_average_heart.setText(bean.getAvgRate() + "");
            if (bean.getType() == 1) {
                ll_report_results.setVisibility(View.VISIBLE);
            } else {
                ll_report_results.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the controller is assigned only in init.
        if (mMonitorViewController != null) {
            mMonitorViewController.unregisterView(this);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConnected() {
        // Shows the connected icon without checking the stored bound flag, unlike onResume.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_success);
        drawable.setBounds(0, 0, 62, 62);
        iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
        iv_bluetooth.setText("已连接");
    }

    @Override
    public void onDisconnected() {
        // Clearing the flag lets the low-battery warning show again on the next connection.
        isBattryLow = false;
        if (SPUtils.getDeviceinfo(mContext)) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_disconnect);
            drawable.setBounds(0, 0, 62, 62);
            iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
            iv_bluetooth.setText("未连接");
        }
    }

    @Override
    public void onConnecting() {
        // Reuses the disconnected icon but with the "connecting" label, and only when a device is
        // marked bound.
        if (SPUtils.getDeviceinfo(mContext)) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_disconnect);
            drawable.setBounds(0, 0, 62, 62);
            iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
            iv_bluetooth.setText("连接中");
        }
    }

    /**
     * This screen uses only connection, battery and report callbacks; this and the data callbacks
     * below are left empty.
     */
    @Override
    public void onDeviceError() {

    }

    @Override
    public void onSignal(int i) {

    }

    @Override
    public void onPeripheralElectrodeState(int type, byte[] states) {

    }

    @Override
    public void onOriginalData(short[] sensor1, short[] sensor2, short[] sensor3, long utcTime, int samplelength) {

    }

    @Override
    public void onSmoothData(int index, int fetalHeart, int parentHeart, long timestamp) {

    }

    @Override
    public void onUterineData(short value, long timestamp) {

    }

    @Override
    public void onFetalHeartRate(short value, long timestamp) {

    }

    @Override
    public void onParentHeartRate(short value, long timestamp) {

    }

    @Override
    public void onPeripheralWarnning(int warnType, int warnCode) {

    }

    @Override
    public void onBattery(int battery) {
        // Warns once per connection at 10% or less. For example, readings of 10 then 8 give one
        // toast, and after a disconnect a reading of 9 warns again.
        if (battery <= 10) {
            if (!isBattryLow) {
                isBattryLow = true;
                Toast.makeText(mContext, "设备电量低，为保证长时间监测请记得及时充电！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGenerateReport(FetalReport[] reports) {
        // Acts only while MeasureFragment.isGenerateReport is set and at least one report arrived;
        // only the first report is used.
        if (!MeasureFragment.isGenerateReport) {
            return;
        }
        if (reports.length <= 0) {
            return;
        }

            final ReportBean reportBean = new ReportBean(reports[0]);
            // The prompt needs both the ended-monitor flag and HomeFragment's hidden flag, and a
            // session of at least 600,000 ms. For example, a session from 0 to 540,000 ms shows
            // nothing and leaves isGenerateReport set.
            if (MeasureFragment.isEndMonitor && HomeFragment.mHidden ) {
                // 监测时长不少于10分钟才提示查看报告
                if ((reportBean.getEndTime() - reportBean.getStartTime()) >= 600 * 1000) {
                    final CommonDialog dialog = new CommonDialog(mContext, "本次监测已经结束，是否直接查看报告？", true);
                    dialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyApplication.getInstance(), MonitorReportActivity.class);
                            intent.putExtra("reportBean", reportBean);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // onRefreshRecordEvent receives the posted report and updates this screen.
                    // Clearing isGenerateReport makes later report callbacks return early, and
                    // START_SWITCH goes back to the start view.
                    EventBus.getDefault().post(reportBean);
                    MeasureFragment.isGenerateReport = false;
                    EventBus.getDefault().post(HomeFragment.START_SWITCH);
                }
            }

    }

}
