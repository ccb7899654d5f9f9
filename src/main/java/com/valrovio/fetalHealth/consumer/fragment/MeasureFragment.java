/*
 * Drives the live monitoring screen. It registers as the ChMonitorView of the shared monitor
 * controller and starts monitoring, then turns the controller's callbacks into heart-rate and
 * uterine readouts, scrolling curves, a ten-minute time axis, fetal-movement bubbles, and battery,
 * signal and electrode warnings. A one-second Handler ticker shows elapsed time and, in timed
 * mode, stops monitoring by itself. Stopping by button, by timer or after a device error sets the
 * static isGenerateReport flag, and onGenerateReport then opens the report screen and posts
 * EventBus events. initView needs modeBean and musicDanceView from init, and initData and every
 * callback need the views set up in initView.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorView;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorViewController;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.MonitorReportActivity;
import com.valrovio.fetalHealth.consumer.activity.QuestionContentActivity;
import com.valrovio.fetalHealth.consumer.base.BaseFragment;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.MonitorModeBean;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.bean.viewSetBean;
import com.valrovio.fetalHealth.consumer.dialog.CommonDialog;
import com.valrovio.fetalHealth.consumer.dialog.FallOffDialog;
import com.valrovio.fetalHealth.consumer.dialog.SignalDialog;
import com.valrovio.fetalHealth.consumer.dynamicChares.DynamicRawView;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.BigDecimalUtils;
import com.valrovio.fetalHealth.consumer.utils.FetalMovementTimerUtils;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;
import com.valrovio.fetalHealth.consumer.views.MusicDanceView;
import com.valrovio.fetalHealth.consumer.views.MyBatteryView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ChMonitorView so the controller can push device state and samples here. Those
 * callbacks write straight into the bound views, so they assume binding has happened.
 */
public class MeasureFragment extends BaseFragment implements ChMonitorView {
    /**
     * Custom battery view. onBattery sets its text and fill value, and marks it selected below 20
     * percent.
     */
    MyBatteryView tvBattery;
    /**
     * Static, so it outlives this instance. It is set only when a timed session ends by itself,
     * read by onGenerateReport together with HomeFragment.mHidden, and reset to false in init.
     */
    public static boolean isEndMonitor;
    /**
     * Static request flag. Each stop path sets it before stopMonitor, and onGenerateReport ignores
     * reports while it is false, then clears it once a report has been handled.
     */
    public static boolean isGenerateReport;
    TextView tv_battery_name;
    //    监测模式
    LinearLayout ll_measure_mode;
    //    宫缩
    FrameLayout fl_gongsuo;
    //    胎心
    FrameLayout fl_xinlv;
    //    胎音
    LinearLayout ll_fetal_pulse_mode;
    //    播放按钮
    ImageView iv_play;
    //    音乐图标
    FrameLayout fl_music_view;
    //    连接状态
    TextView iv_bluetooth;

    //    母体
    FrameLayout fl_mother;
    //    胎音心率
    FrameLayout fl_taiyin_xinlv;
    //    音乐图标的view 实例化
    MusicDanceView musicDanceView;
    //    盲监 测量时间
    TextView tv_measure_time;
    //    胎动计时器
    TextView tv_fetal_movement_time;
    //    胎动键
    LinearLayout ll_fetal_movement_count;
    //    胎动次数
    TextView tv_fetal_movement_count;
    //    胎动记录集合
    private List<Long> fetalMovementList;

    //    胎动气泡布局
    RelativeLayout rl_addview;
    //    电极脱落提示的闪烁动画
    private AlphaAnimation alphaAnimation;

    //    胎音测量时间
    TextView tv_taiyin_measure_time;
    //    胎音心率
    TextView tv_taiyin_hr;
    //    标记点击播放暂停按钮，(开始：true);(关闭：false)
    private boolean isPlaySound = true;
    /**
     * Taken from the controller singleton in initView; onDestroy unregisters this fragment through
     * it.
     */
    private ChMonitorViewController mMonitorViewController;
    //    平均心率
    TextView tv_avg_hr;
    //    宫缩强度
    TextView tv_uc_intensity;
    //    胎动次数
    TextView tv_fetal_movement;

    ImageView iv_fetalmoven_icon1;
    View iv_fetalmoven_icon2;
    ImageView iv_fetalmoven_icon3;
    TextView tv_mother_hr;

    //    胎动长度的定的值
    private int mWidth;
    //    监测时长（分钟）
    private int MonitorTime = 20;
    //    胎动布局
    RelativeLayout rl_fetal_move;

    //    标记是否切换到后台
    private boolean isResume;
    //    开始测量的时间
    private long startMeasureTime;
    TextView tv_fall_of;
    /**
     * Loaded from preferences on each onResume. It decides whether the fetal-movement bubble row
     * and its layout are shown.
     */
    private boolean IsFetalMove;
    RelativeLayout ll_view;
    RelativeLayout rl_taixin;
    RelativeLayout rl_gongsuo;
    RelativeLayout rl_mother;

//    当前视图所设置的集合
    private List<viewSetBean> viewSetList;
    /**
     * Created once in init. Its listener is set on each tap of the fall-off label, and electrode
     * states are pushed into it whether or not it is showing.
     */
    FallOffDialog offDialog;
//胎动计时器
    private FetalMovementTimerUtils TimerUtils;

    /**
     * No presenter is used; the fragment calls the monitor controller singleton directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //    胎心率波形图绘制的view
    DynamicRawView fetal_heart_rawView;
    //    母体波形图绘制
    DynamicRawView mother_rawView;
    //    宫缩波形图绘制
    DynamicRawView gong_suo_rawView;

    //    是否允许弹出信号弱提示框
    private boolean isShowSignal;
    /**
     * Created in init. onSignal shows it at most once per drop of signal quality below 60 percent.
     */
    private SignalDialog signalDialog;
//    曲线起始时间
    private long startTime;
//    顶部时间
    TextView tv_top_time1;
    TextView tv_top_time2;
    TextView tv_top_time3;
    TextView tv_top_time4;
    TextView tv_top_time5;
//    底部时间
    TextView tv_botton_time1;
    TextView tv_botton_time2;
    TextView tv_botton_time3;
    TextView tv_botton_time4;
    TextView tv_botton_time5;

    //    胎音底部的时间
    TextView tv_Fetal_sound_botton_time1;
    TextView tv_Fetal_sound_botton_time2;
    TextView tv_Fetal_sound_botton_time3;
    TextView tv_Fetal_sound_botton_time4;
    TextView tv_Fetal_sound_botton_time5;

    TextView tvSignal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_measure;
    }

    @Override
    protected void init() {
        super.init();
        // musicDanceView, both dialogs and modeBean are created here because initView and initData
        // use them.
        musicDanceView = new MusicDanceView(mContext);
        signalDialog = new SignalDialog(mContext);
        offDialog = new FallOffDialog(mContext);
        // modeBean is read in initView, updateElapsedTime and onEndOf without null checks. This
        // line therefore expects the stored monitor mode to parse.
        modeBean = GsonTools.changeGsonToBean(SPUtils.getMonitorMode(mContext), MonitorModeBean.class);
        // Counters and flags are reset on every init, including the static isEndMonitor, so a new
        // session does not inherit the previous session's auto-end state.
        fetal_movement_number = 0;
        isEndMonitor = false;
        isPlaySound = true;
        isRefreshTime = true;
        isShowSignal = true;
        // Sound starts right away, matching isPlaySound being true; the play button toggles it
        // from there.
        SoundPoolManger.getInstance(mContext).startLpay();
        viewSetList = new ArrayList<>();
        // Fades from invisible to fully visible over 1.5 s, then reverses, forever. This makes the
        // electrode-off label blink until clearAnimation is called.
        alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    protected void initView() {
        super.initView();
        // The icon gets explicit 60x60 bounds because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing without bounds.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_success);
        drawable.setBounds(0, 0, 60, 60);
        iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
        iv_bluetooth.setText("已连接");
        fl_music_view.addView(musicDanceView);

        // Only "MONITOR_MODE" uses the stored duration. Other modes get 80, which is above the 60
        // limit in updateElapsedTime, so they never auto-stop.
        if (modeBean.getMonitorMode().equals("MONITOR_MODE")) {
            MonitorTime = modeBean.getTime();
        } else {
            MonitorTime = 80;
        }
        // One curve view per signal, each added to its own frame. The heart-rate and uterine
        // callbacks feed them through addData.
        fetal_heart_rawView = new DynamicRawView(mContext, 0, 0, 210);
        fl_xinlv.addView(fetal_heart_rawView);
//        宫缩
        gong_suo_rawView = new DynamicRawView(mContext, 0, 1, 110);
        fl_gongsuo.addView(gong_suo_rawView);
//        母体
        mother_rawView = new DynamicRawView(mContext, 0, 2, 210);
        fl_mother.addView(mother_rawView);
        // Registering hands this fragment to the shared controller, which then calls the
        // ChMonitorView methods. onDestroy reverses this.
        mMonitorViewController = ChMeasureController.getInstance().getMonitorViewController();
        mMonitorViewController.registerView(this);
        signalDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signalDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        fetalMovementList = new ArrayList<>();
        // startMeasureTime is the reference for the one-minute rule in onEndOf and
        // onGenerateReport. It is taken just before monitoring starts.
        startMeasureTime = System.currentTimeMillis();
        ChMeasureController.getInstance().startMonitor();
        SoundPoolManger.getInstance(mContext);
        //        打开音乐动画
        musicDanceView.setdraw(true);
        // beginDate anchors the elapsed-time display. The runnable reposts itself every second, so
        // it keeps running until onDestroy removes it.
        beginDate = new Date();
        runnable = new Runnable() {
            @Override
            public void run() {
                updateElapsedTime(beginDate, new Date());
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The battery is shown only when the controller reports a positive level. A level of 0
        // leaves the current state, for example hidden after a disconnect.
        if (ChMeasureController.getInstance().getDeviceBattery() > 0) {
            onBattery(ChMeasureController.getInstance().getDeviceBattery());
        }
        // The stored setting is a JSON list of viewSetBean. When it is empty, three defaults are
        // appended to viewSetList in the order fetal, mother, uterine.
        String viewSetinfo = SPUtils.getViewSetinfo(mContext);
        IsFetalMove = SPUtils.getFetalMoveinfo(mContext);
        if (!TextUtils.isEmpty(viewSetinfo)) {
//            有视图设置
            Gson gson = new Gson();
            viewSetList = gson.fromJson(viewSetinfo, new TypeToken<List<viewSetBean>>() {
            }.getType());
        } else {
//            默认视图设置
            viewSetBean fetalBean = new viewSetBean(true, "胎心率曲线", true);
            viewSetList.add(fetalBean);
            viewSetBean motherBean = new viewSetBean(true, "母体心率曲线", false);
            viewSetList.add(motherBean);
            viewSetBean uterineBean = new viewSetBean(true, "宫缩曲线", false);
            viewSetList.add(uterineBean);
        }
        // post runs this after layout, so ll_view has a real height. It also runs after the
        // visibility loop below, so the GONE check inside it sees the choices made on this resume.
        ll_view.post(new Runnable() {
            @Override
            public void run() {
                int height = ll_view.getHeight();
                RelativeLayout.LayoutParams taixin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams gongsuo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams mother = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Heights are shares of ll_view: 16, 11 and 21 parts of 48 when all three panels
                // show. For a height of 960 that gives 320, 220 and 420 pixels.
                taixin.height = height * 16 / 48;
                gongsuo.height = height * 11 / 48;
                mother.height = height * 21 / 48;
                for (int i = 0; i < viewSetList.size(); i++) {
                    switch (viewSetList.get(i).getContent()) {
                        case "胎心率曲线":
                            break;
                        case "母体心率曲线":
                            if (!viewSetList.get(i).getIsSelect()) {
                                // With the mother panel off, the other two split the height 16:11
                                // out of 27. For a height of 960 that gives 568 and 391.
                                taixin.height = height * 16 / 27;
                                gongsuo.height = height * 11 / 27;
                            }
                            break;
                        case "宫缩曲线":
                            if (!viewSetList.get(i).getIsSelect()) {
                                // With the uterine panel off, the split is 16:21 out of 37. For a
                                // height of 960 that gives 415 and 544.
                                taixin.height = height * 16 / 37;
                                mother.height = height * 21 / 37;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // With both other panels hidden, the fetal panel takes the whole height.
                if (rl_gongsuo.getVisibility() == View.GONE && rl_mother.getVisibility() == View.GONE) {
                    taixin.height = height;
                }
                rl_taixin.setLayoutParams(taixin);
                rl_gongsuo.setLayoutParams(gongsuo);
                rl_mother.setLayoutParams(mother);
                // The first entry of viewSetList goes to the top, the second decides which panel
                // sits below it, and the remaining panel goes under that, so the list needs at
                // least two entries. Example: [mother, uterine, fetal] puts mother at the top,
                // uterine below it and fetal last.
                switch (viewSetList.get(0).getContent()) {
                    case "胎心率曲线":
                        taixin.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rl_taixin.setLayoutParams(taixin);
                        if (viewSetList.get(1).getContent().equals("母体心率曲线")) {
                            mother.addRule(RelativeLayout.BELOW, R.id.rl_taixin);
                            rl_mother.setLayoutParams(mother);
                            gongsuo.addRule(RelativeLayout.BELOW, R.id.rl_mother);
                            rl_gongsuo.setLayoutParams(gongsuo);
                        } else {
                            gongsuo.addRule(RelativeLayout.BELOW, R.id.rl_taixin);
                            rl_gongsuo.setLayoutParams(gongsuo);
                            mother.addRule(RelativeLayout.BELOW, R.id.rl_gongsuo);
                            rl_mother.setLayoutParams(mother);
                        }
                        break;
                    case "母体心率曲线":
                        mother.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rl_mother.setLayoutParams(mother);
                        if (viewSetList.get(1).getContent().equals("胎心率曲线")) {
                            taixin.addRule(RelativeLayout.BELOW, R.id.rl_mother);
                            rl_taixin.setLayoutParams(taixin);
                            gongsuo.addRule(RelativeLayout.BELOW, R.id.rl_taixin);
                            rl_gongsuo.setLayoutParams(gongsuo);
                        } else {
                            gongsuo.addRule(RelativeLayout.BELOW, R.id.rl_mother);
                            rl_gongsuo.setLayoutParams(gongsuo);
                            taixin.addRule(RelativeLayout.BELOW, R.id.rl_gongsuo);
                            rl_taixin.setLayoutParams(taixin);
                        }
                        break;
                    // An unrecognised first entry is treated like the uterine curve.
                    case "宫缩曲线":
                    default:
                        gongsuo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rl_gongsuo.setLayoutParams(gongsuo);
                        if (viewSetList.get(1).getContent().equals("胎心率曲线")) {
                            taixin.addRule(RelativeLayout.BELOW, R.id.rl_gongsuo);
                            rl_taixin.setLayoutParams(taixin);
                            mother.addRule(RelativeLayout.BELOW, R.id.rl_taixin);
                            rl_mother.setLayoutParams(mother);
                        } else {
                            mother.addRule(RelativeLayout.BELOW, R.id.rl_gongsuo);
                            rl_mother.setLayoutParams(mother);
                            taixin.addRule(RelativeLayout.BELOW, R.id.rl_mother);
                            rl_taixin.setLayoutParams(taixin);
                        }
                        break;
                }
            }
        });
        // Only the mother and uterine panels can be hidden; the fetal panel's flag is never
        // checked.
        for (int i = 0; i < viewSetList.size(); i++) {
            switch (viewSetList.get(i).getContent()) {
                case "胎心率曲线":
                    break;
                case "母体心率曲线":
                    if (!viewSetList.get(i).getIsSelect()) {
//                        取消显示 隐藏布局
                        rl_mother.setVisibility(View.GONE);
                    } else {
//                        显示布局
                        rl_mother.setVisibility(View.VISIBLE);
                    }
                    break;
                case "宫缩曲线":
                    if (!viewSetList.get(i).getIsSelect()) {
//                        取消显示 隐藏布局
                        rl_gongsuo.setVisibility(View.GONE);
                    } else {
//                        显示布局
                        rl_gongsuo.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
        if (IsFetalMove) {
//            胎动显示
            rl_addview.setVisibility(View.VISIBLE);
            rl_fetal_move.setVisibility(View.VISIBLE);
        } else {
//            隐藏
            rl_addview.setVisibility(View.GONE);
            rl_fetal_move.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
//            胎音播放暂停
            case R.id.iv_play:
                // Toggling off also stops the feed of fetal heart rates into the sound player,
                // because onFetalHeartRate adds samples only while isPlaySound is true.
                if (isPlaySound) {
                    isPlaySound = false;
                    SoundPoolManger.getInstance(mContext).stop();
                    iv_play.setImageResource(R.mipmap.play_fetal_pulse);
//                    暂停音乐动画
                    musicDanceView.setdraw(false);
                } else {
                    isPlaySound = true;
                    SoundPoolManger.getInstance(mContext).startLpay();
                    iv_play.setImageResource(R.mipmap.stop_play);
//                    打开音乐动画
                    musicDanceView.setdraw(true);
                }
                break;
            case R.id.iv_quest:
                Intent questionIntent = new Intent(getActivity(), QuestionContentActivity.class);
                questionIntent.putExtra("type", 8);
                startActivity(questionIntent);
                break;
//            结束测量
            case R.id.tv_end_of_measure:
//                提示框提示用户是否继续
                onEndOf();
                break;
            case R.id.tv_en_of_fetal_sound:
                //                提示框提示用户是否继续
                onEndOf();
                break;
//            胎动
            case R.id.ll_fetal_movement_count:
                // Bubble positions use the fetal curve frame's width, read at tap time. Until the
                // first tap, mWidth is 0 and no bubbles are drawn.
                mWidth = fl_xinlv.getWidth();
//                记录刷新初始的时间
                if (isRefreshTime) {
                    isRefreshTime = false;
                    startTime = System.currentTimeMillis();
                    refreshTime(startTime);
                }
                // The tap is reported to the controller, and its time is kept locally for bubble
                // placement.
                ChMeasureController.getInstance().fetalMovement();
                fetalMovementList.add(System.currentTimeMillis());
                fetal_movement_number++;
                tv_fetal_movement.setText(fetal_movement_number + "");
                // The countdown is created once, for five minutes with one-second ticks, and start
                // is called on every tap.
                if (TimerUtils == null) {
                    TimerUtils = new FetalMovementTimerUtils(ll_fetal_movement_count, tv_fetal_movement_count, tv_fetal_movement_time, 5 * 60 * 1000,
                            1 * 1000, getString(R.string.get_sms_time));
                }
                TimerUtils.start();
                // Redraws the bubbles so the new tap appears at once.
                refreshFetalmMvement();
                break;
            case R.id.tv_fall_of:
                // The listener is set again before every show; it only dismisses the dialog.
                offDialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offDialog.dismiss();
                    }
                });
                offDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Monitor mode and, for MONITOR_MODE, its duration in minutes, parsed from preferences in
     * init.
     */
    private MonitorModeBean modeBean;
    private int fetal_movement_number = 0;
    Date beginDate = null;

    /**
     * Runs the elapsed-time ticker; it is created with the fragment.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Start of the ten-minute window shown by the axis labels and bubbles. Only refreshTime sets
     * it.
     */
    private long visibleTime;
    /**
     * True until the first heart-rate sample or movement tap. That first event sets startTime and
     * the axis, then clears this flag.
     */
    private boolean isRefreshTime = true;

    @Override
    public void onConnected() {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_success);
        drawable.setBounds(0, 0, 60, 60);
        iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
        iv_bluetooth.setText("已连接");
    }

    @Override
    public void onDisconnected() {
        // Sound is paused on disconnect, and the battery views stay hidden until onBattery shows
        // them again.
        SoundPoolManger.getInstance(mContext).disconnectPause();
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_disconnect);
        drawable.setBounds(0, 0, 60, 60);
        iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
        iv_bluetooth.setText("未连接");
        tvBattery.setVisibility(View.GONE);
        tv_battery_name.setVisibility(View.GONE);
        if (tv_fall_of != null) {
            if (tv_fall_of.getVisibility() == View.VISIBLE) {
                tv_fall_of.clearAnimation();
                // GONE, as onPeripheralElectrodeState shows the label again only from GONE.
                tv_fall_of.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConnecting() {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.device_bind_disconnect);
        drawable.setBounds(0, 0, 60, 60);
        iv_bluetooth.setCompoundDrawables(null, drawable, null, null);
        iv_bluetooth.setText("连接中");
    }

    @Override
    public void onBattery(int electricity) {
        if (tvBattery != null) {
            if (tvBattery.getVisibility() == View.GONE) {
                tvBattery.setVisibility(View.VISIBLE);
            }
            if (tv_battery_name.getVisibility() == View.GONE) {
                tv_battery_name.setVisibility(View.VISIBLE);
            }
            // Selected below 20 percent, so 19 is selected and 20 is not.
            tvBattery.setSelected(electricity < 20);
            tvBattery.setTextValue(electricity);
            tvBattery.setText(electricity + "%");
        }
    }

    @Override
    public void onOriginalData(short[] sourceCh1, short[] sourceCh2, short[] sourceCh3, long timestamp, int end) {

    }

    @Override
    public void onSmoothData(int opadCh1Smooth, int datCh2Smooth, int uterineSmooth, long timestamp) {

    }

    @Override
    public void onParentHeartRate(short h, long timestamp) {
        // The first sample from any of the three sources fixes startTime, which all curves then
        // use as their origin.
        if (isRefreshTime) {
            isRefreshTime = false;
            startTime = timestamp;
            refreshTime(startTime);
        }
        // After ten minutes the axis slides, so visibleTime becomes the sample time minus ten
        // minutes. Example: 12 minutes after startTime the labels start 2 minutes after startTime,
        // and older bubbles are removed.
        if (timestamp - startTime >= 10 * 60 * 1000) {
            refreshTime(timestamp - 10 * 60 * 1000);
        }
        // A negative rate is shown as "--" but is still passed to the curve.
        if (h < 0) {
            tv_mother_hr.setText("--");
        } else {
            tv_mother_hr.setText(h + "");
        }
        if (mother_rawView != null) {
            mother_rawView.addData(h, startTime, timestamp);
        }
    }

    @Override
    public void onFetalHeartRate(short h, long timestamp) {
        if (isRefreshTime) {
            isRefreshTime = false;
            startTime = timestamp;
            refreshTime(startTime);
        }
        if (timestamp - startTime >= 10 * 60 * 1000) {
            refreshTime(timestamp - 10 * 60 * 1000);
        }
//        播放时才送入胎心率
        if (isPlaySound) {
            SoundPoolManger.getInstance(mContext).addHr(h);
        }
        if (h < 0) {
            tv_avg_hr.setText("--");
        } else {
            tv_avg_hr.setText(h + "");
        }
        if (fetal_heart_rawView != null) {
            fetal_heart_rawView.addData(h, startTime, timestamp);
        }
    }

    @Override
    public void onUterineData(short uc, long timestamp) {
        // Negative readings are ignored. Valid ones are divided by 100 with integer division for
        // both the curve and the text, so 2550 shows as 25.
        if (uc >= 0) {
            if (gong_suo_rawView != null) {
                // Uses the startTime set by the heart-rate callbacks or a movement tap; uterine
                // data never starts the axis itself.
                gong_suo_rawView.addData((short) (uc / 100), startTime, timestamp);
            }
            tv_uc_intensity.setText(uc / 100 + "");
        }

    }

    @Override
    public void onPeripheralWarnning(int code, int massage) {
    }

    @Override
    public void onSignal(int quality) {
        tvSignal.setText(quality + "%");
        // Below 60 percent, the dialog opens only while the fragment is resumed, the dialog is not
        // already showing, and it is armed. Showing it disarms it until quality returns to 60 or
        // more, so a signal that dips and stays low shows the dialog once.
        if(quality < 60){
            if (isResume && isShowSignal && !signalDialog.isShowing()) {
                signalDialog.show();
                isShowSignal = false;
            }
        }else{
            isShowSignal = true;
        }
    }

    @Override
    public void onPeripheralElectrodeState(int code, byte[] states) {
        // Expects at least four bytes, one per electrode. All four must equal 1 for the label to
        // hide.
        byte red = states[0];
        byte yellow = states[1];
        byte green = states[2];
        byte black = states[3];
        if (red == 1 && yellow == 1 && green == 1 && black == 1) {
            // The visibility checks act only on a change. The blink starts only when the label
            // goes from GONE to VISIBLE, so repeated reports of the same state do not restart it.
            if (tv_fall_of.getVisibility() == View.VISIBLE) {
                tv_fall_of.clearAnimation();
                tv_fall_of.setVisibility(View.GONE);
            }
        } else {
            if (tv_fall_of.getVisibility() == View.GONE) {
                tv_fall_of.setVisibility(View.VISIBLE);
                tv_fall_of.startAnimation(alphaAnimation);
            }
        }
        // The dialog always receives the latest states, so they are current whenever it is opened.
        if (offDialog != null) {
            offDialog.setElectrodeState(red, yellow, green, black);
        }
    }

    @Override
    public void onDeviceError() {
        // The dialog cannot be closed by an outside touch. Confirming stops monitoring and
        // requests a report, but without the loading indicator that the end buttons show.
        final CommonDialog dialog = new CommonDialog(mContext, "设备异常，请重新启动", false);
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isGenerateReport = true;
                ChMeasureController.getInstance().stopMonitor();
//                设置暂停播放
                isPlaySound = false;
                SoundPoolManger.getInstance(mContext).stop();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onGenerateReport(FetalReport[] fetalReports) {
        // Arrives after stopMonitor. Loading is dismissed first in every case.
        dismissLoading();
        if (!isGenerateReport) {
            return;
        } else if (fetalReports.length <= 0) {
            // No report to show: the stop is still handled, as at the end below.
            isGenerateReport = false;
            EventBus.getDefault().post(HomeFragment.START_SWITCH);
            return;
        }else if(isEndMonitor && HomeFragment.mHidden){
            return;
        }
        // Only the first report is used. Only sessions longer than one minute since
        // startMeasureTime open MonitorReportActivity and post the bean; shorter ones just finish
        // the stop.
        ReportBean reportBean = new ReportBean(fetalReports[0]);
        if (System.currentTimeMillis() - startMeasureTime > 60 * 1000) {
            // Type 1 and any other type take identical steps.
            if (reportBean.getType() == 1) {
                Intent intent = new Intent(getActivity(), MonitorReportActivity.class);
                intent.putExtra("reportBean", reportBean);
                startActivity(intent);
                EventBus.getDefault().post(reportBean);
            } else {
                Intent intent = new Intent(getActivity(), MonitorReportActivity.class);
                intent.putExtra("reportBean", reportBean);
                startActivity(intent);
                EventBus.getDefault().post(reportBean);
            }
        }
        // Clearing the flag makes later report callbacks return early until another stop is
        // requested. START_SWITCH is then posted on EventBus.
        isGenerateReport = false;
        EventBus.getDefault().post(HomeFragment.START_SWITCH);

    }

    //    结束测量
    private void onEndOf() {
        // Both modes show the same dialogs: a warning under one minute, otherwise a plain
        // confirmation. Every confirm sets isGenerateReport before stopMonitor so the report
        // callback accepts the result, then shows loading and stops the sound. isEndMonitor stays
        // false here, unlike the timed stop.
        if (modeBean.getMonitorMode().equals("MONITOR_MODE")) {
//            小于1分钟提示框
            if (System.currentTimeMillis() - startMeasureTime < 60 * 1000) {
                final CommonDialog dialog = new CommonDialog(mContext, "监测时长小于1分钟将不会生成报告，确定结束本次监测？", true);
                dialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isGenerateReport = true;
                        showLoading();
                        ChMeasureController.getInstance().stopMonitor();
//                设置暂停播放
                        isPlaySound = false;
                        SoundPoolManger.getInstance(mContext).stop();
                    }
                });
                dialog.show();
            } else {
                final CommonDialog dialog = new CommonDialog(mContext, "确认结束监测？", true);
                dialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isGenerateReport = true;
                        showLoading();
                        ChMeasureController.getInstance().stopMonitor();
//                设置暂停播放
                        isPlaySound = false;
                        SoundPoolManger.getInstance(mContext).stop();
                    }
                });
                dialog.show();
            }
        } else {
            if (System.currentTimeMillis() - startMeasureTime < 60 * 1000) {
                final CommonDialog dialog = new CommonDialog(mContext, "监测时长小于1分钟将不会生成报告，确定结束本次监测？", true);
                dialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isGenerateReport = true;
                        showLoading();
                        ChMeasureController.getInstance().stopMonitor();
//                设置暂停播放
                        isPlaySound = false;
                        SoundPoolManger.getInstance(mContext).stop();
                    }
                });
                dialog.show();
            } else {
                final CommonDialog dialog = new CommonDialog(mContext, "确认结束监测？", true);
                dialog.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isGenerateReport = true;
                        showLoading();
                        ChMeasureController.getInstance().stopMonitor();
//                设置暂停播放
                        isPlaySound = false;
                        SoundPoolManger.getInstance(mContext).stop();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops the controller from calling into views that are being
        // released.
        if (mMonitorViewController != null) {
            mMonitorViewController.unregisterView(this);
        }
        if (gong_suo_rawView != null) {
            gong_suo_rawView.clear();
        }
        if (fetal_heart_rawView != null) {
            fetal_heart_rawView.clear();
        }
        if (mother_rawView != null) {
            mother_rawView.clear();
        }
        // An active countdown is cancelled, so it stops touching the released views.
        if (TimerUtils != null) {
            TimerUtils.cancel();
            TimerUtils=null;
        }

        if (tv_fall_of != null) {
            tv_fall_of.clearAnimation();
            tv_fall_of.setVisibility(View.INVISIBLE);
        }
        if (offDialog != null && offDialog.isShowing()) {
            offDialog.dismiss();
        }
        // Without this the ticker would keep reposting itself and updating the views.
        handler.removeCallbacks(runnable);
    }

    public void updateElapsedTime(Date beginDate, Date endDate) {
        // Both dates are formatted to whole seconds and parsed back, so diff drops milliseconds. A
        // parse failure leaves diff at 0, which shows as 00 : 00 : 00.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date parsedBegin = df.parse(datetimeToString(beginDate));
            Date parsedEnd = df.parse(datetimeToString(endDate));
            //毫秒ms
            diff = parsedEnd.getTime() - parsedBegin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: a diff of 3,725,000 ms gives hour 1, min 62 - 60 = 2 and s 3725 - 3600 - 120 =
        // 5, shown as 01 : 02 : 05. Hours are not capped, so 100 hours shows as 100.
        long hour = diff / (60 * 60 * 1000);
        long min = ((diff / (60 * 1000)) - hour * 60);
        long s = (diff / 1000 - hour * 60 * 60 - min * 60);
        String hour_s = "";
        String min_s = "";
        String s_s = "";
        if (hour < 10) {
            hour_s = "0" + hour;
        } else {
            hour_s = "" + hour;
        }
        if (min < 10) {
            min_s = "0" + min;
        } else {
            min_s = "" + min;
        }
        if (s < 10) {
            s_s = "0" + s;
        } else {
            s_s = "" + s;
        }
        tv_measure_time.setText(hour_s + " : " + min_s + " : " + s_s);
        tv_taiyin_measure_time.setText(hour_s + " : " + min_s + " : " + s_s);
        // Only MONITOR_MODE sessions of at most 60 minutes stop themselves; for example,
        // MonitorTime 20 stops once diff reaches 1,200,000 ms. isEndMonitor makes the stop happen
        // once even though the ticker keeps running, and the L suffix makes the limit a long.
        if (modeBean.getMonitorMode().equals("MONITOR_MODE")) {
//            小于1小时的设置
            if (MonitorTime <= 60) {
                if (diff >= MonitorTime * 60 * 1000L) {
                    if (!isEndMonitor) {
                        isEndMonitor = true;
                        isGenerateReport = true;
                        ChMeasureController.getInstance().stopMonitor();
//                设置暂停播放
                        isPlaySound = false;
                        SoundPoolManger.getInstance(mContext).stop();
                    }
                }
            }
        }
    }

    /**
     * Formats in the device's default time zone. updateElapsedTime parses with the same pattern
     * and zone, so the round trip stays consistent.
     */
    public String datetimeToString(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }

    /**
     * Rebuilds the bubble row from scratch for taps strictly inside the ten-minute window after
     * visibleTime, with leftMargin = 42 + (mWidth - 90) * offset / 600000. Example: mWidth 1000
     * and a tap 300000 ms into the window give 910 * 300000 / 600000 = 455, so leftMargin is 497.
     */
    private void refreshFetalmMvement() {
        rl_addview.removeAllViews();
        for (int i = 0; i < fetalMovementList.size(); i++) {
            if (mWidth != 0) {
                if (fetalMovementList.get(i) > visibleTime && fetalMovementList.get(i) < visibleTime + 600000) {
                    ImageView iv = new ImageView(mContext);
                    iv.setBackground(mContext.getResources().getDrawable(R.mipmap.fetal_movement));
                    // The view is added before its layout params are read. addView gives the child
                    // default RelativeLayout params, which are MarginLayoutParams, so the cast
                    // below holds.
                    rl_addview.addView(iv);
                    String mul = BigDecimalUtils.mul(mWidth - 90 + "", (fetalMovementList.get(i) - visibleTime) + "", 2);//相乘
                    // parseInt needs div to return a whole number, which the scale of 0 requests.
                    String div = BigDecimalUtils.div(mul, "600000", 0);//相除
                    int leftMargin = 42 + Integer.parseInt(div);
                    //为一个View获取一个ViewGroup.MarginLayoutParams 对象
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
                    //设置属性
                    params.leftMargin = leftMargin;
                    params.bottomMargin = 16;
                    iv.setLayoutParams(params);
                }
            }

        }
    }

    /**
     * Moves the window to start at visibleTime, redraws the bubbles the same way
     * refreshFetalmMvement does, and relabels the three time axes.
     */
    private void refreshTime(long visibleTime) {
        this.visibleTime = visibleTime;
        rl_addview.removeAllViews();
        for (int i = 0; i < fetalMovementList.size(); i++) {
            if (mWidth != 0) {
                if (fetalMovementList.get(i) > this.visibleTime && fetalMovementList.get(i) < (this.visibleTime + 600000)) {
                    ImageView iv = new ImageView(mContext);
                    iv.setBackground(mContext.getResources().getDrawable(R.mipmap.fetal_movement));
                    rl_addview.addView(iv);
                    String mul = BigDecimalUtils.mul(mWidth - 90 + "", (fetalMovementList.get(i) - this.visibleTime) + "", 2);//相乘
                    String div = BigDecimalUtils.div(mul, "600000", 0);//相除
                    int leftMargin = 42 + Integer.parseInt(div);
                    //为一个View获取一个ViewGroup.MarginLayoutParams 对象
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
                    //设置属性
                    params.leftMargin = leftMargin;
                    params.bottomMargin = 16;
                    iv.setLayoutParams(params);
                }
            }
        }
        // Labels sit at 0, 3, 5, 7 and 10 minutes after visibleTime and are the same on the top,
        // bottom and fetal-sound axes. Example: a visibleTime of 10:00:00 gives 10:00:00,
        // 10:03:00, 10:05:00, 10:07:00 and 10:10:00.
        tv_top_time1.setText(TimeUtil.stampToDate(this.visibleTime, "HH:mm:ss"));
        tv_top_time2.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 3, "HH:mm:ss"));
        tv_top_time3.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 5, "HH:mm:ss"));
        tv_top_time4.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 7, "HH:mm:ss"));
        tv_top_time5.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 10, "HH:mm:ss"));
        tv_botton_time1.setText(TimeUtil.stampToDate(this.visibleTime, "HH:mm:ss"));
        tv_botton_time2.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 3, "HH:mm:ss"));
        tv_botton_time3.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 5, "HH:mm:ss"));
        tv_botton_time4.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 7, "HH:mm:ss"));
        tv_botton_time5.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 10, "HH:mm:ss"));
//        胎音底部的时间
        tv_Fetal_sound_botton_time1.setText(TimeUtil.stampToDate(this.visibleTime, "HH:mm:ss"));
        tv_Fetal_sound_botton_time2.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 3, "HH:mm:ss"));
        tv_Fetal_sound_botton_time3.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 5, "HH:mm:ss"));
        tv_Fetal_sound_botton_time4.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 7, "HH:mm:ss"));
        tv_Fetal_sound_botton_time5.setText(TimeUtil.stampToDate(this.visibleTime + 1000 * 60 * 10, "HH:mm:ss"));
    }
}
