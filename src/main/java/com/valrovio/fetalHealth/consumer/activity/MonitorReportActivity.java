/*
 * Shows one stored fetal monitoring report. The header values and their normal/abnormal labels
 * come from the ReportBean in the intent, and three scrollable charts (fetal rate, maternal rate,
 * contraction) show the recorded data, with fetal-movement marks and optional fetal sound
 * playback. getIntentData reads the bean and the saved chart order; initView stacks the three
 * chart containers in that order and records in type which chart ends up at the bottom. initData
 * fills the text and submits the loader runnable to a single background thread. The loader reads
 * the report's local parsed files, or downloads them when no local report matches, and turns them
 * into absolute-time series for the charts and SoundPoolManger. The seek bar and the charts'
 * scroll callback share time.get(0) as the origin of a ten-minute window.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.soldevia.healthcloud.fetalparser.FetalFile;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;
import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.Filedown.FileDownLoad;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.bean.viewSetBean;
import com.valrovio.fetalHealth.consumer.charts.ChRawView;
import com.valrovio.fetalHealth.consumer.database.ReportModel;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.intefaceview.ReportView;
import com.valrovio.fetalHealth.consumer.presenter.ReportPresent;
import com.valrovio.fetalHealth.consumer.protobuf.ProtoBufUtil;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.Settings;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;
import com.valrovio.fetalHealth.proto.FetalHeartRate;
import com.valrovio.fetalHealth.proto.FetalUterine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MonitorReportActivity extends BaseActivity<ReportPresent> implements ReportView, SoundPoolManger.SoundCallback, ChRawView.IScrollChangedListener {

    /**
     * Static reference to the live screen. It is set in init and cleared in onDestroy, so it is
     * null before init and after destruction.
     */
    public static MonitorReportActivity instance;
    FrameLayout fl_xinlv;
    TextView tv_yun_time;
    TextView tv_monitor_time;
    TextView tv_score;
    TextView tv_remarks;
    TextView tv_heart_rate;
    TextView tv_heart_rate_isnormal;
    TextView tv_amplitude;
    TextView tv_amplitude_isnormal;
    TextView tv_cycle;
    TextView tv_cycle_isnormal;
    TextView tv_speed_up;
    TextView tv_speed_up_isnormal;
    TextView tv_slow_down;
    TextView tv_slow_down_isnormal;
    TextView tv_gongsuo;
    TextView tv_gongsuo_isnormal;
    TextView tv_fetal_movement;
    TextView tv_fetal_movement_isnormal;
    RelativeLayout rl_addview;
    TextView tv_play_sound;
    ImageView iv_fetalmoven_icon1;
    View iv_fetalmoven_icon2;
    ImageView iv_fetalmoven_icon3;
    FrameLayout fl_gongsuo_lv;
    FrameLayout fl_mother_lv;
    IndicatorSeekBar my_seek_bar;
    RelativeLayout fl_taixin;
    RelativeLayout fl_gongsuo;
    RelativeLayout fl_mother_heart;
    RelativeLayout rl_fetal_move;
    TextView tv_top_time1;
    TextView tv_top_time2;
    TextView tv_top_time3;
    TextView tv_top_time4;
    TextView tv_top_time5;
    TextView tv_botton_time1;
    TextView tv_botton_time2;
    TextView tv_botton_time3;
    TextView tv_botton_time4;
    TextView tv_botton_time5;
    LinearLayout ll_schedule_time;
    LinearLayout ll_duration;
    TextView tv_hr;
    TextView tv_isnormal;
    LinearLayout ll_hr;
    LinearLayout ll_duration_time;
    TextView tv_advice;
    /**
     * The three chart views are created in code in init rather than bound from the layout. They
     * are placed inside fl_xinlv, fl_gongsuo_lv and fl_mother_lv.
     */
    ChRawView rawView;
    ChRawView gongsuo_rawView;
    ChRawView mother_rawView;
    //播放音效等参数
    private boolean isPlaySound = false;
    /**
     * Opened by the loader runnable with append set to false, so each time a report loads, any
     * earlier content of these three files is discarded.
     */
    FileOutputStream mOutfilestream1=null;
    FileOutputStream mOutfilestream2=null;
    FileOutputStream mOutfilestream3=null;
    /**
     * Single-thread executor for the loader runnable. The loader runs off the UI thread, and a
     * second submission would queue behind the first rather than run alongside it.
     */
    private ExecutorService executorService;

    @Override
    public int getRootViewId() {
        return R.layout.activity_monitor_report;
    }

    /**
     * Which chart sits at the bottom of the stack after initView: 1 is the contraction chart, 2
     * the maternal chart, 3 the fetal chart. Both loaders use it to put the fetal-movement marks
     * on that bottom chart.
     */
    private int type;
    /**
     * Chart entries in display order, with index 0 at the top. initView reads only entries 0 and 1
     * for placement, but scans every entry for visibility.
     */
    private List<viewSetBean> viewSetList;
    private ReportBean bean;
    /**
     * Fetal heart-rate sample times in absolute milliseconds. time.get(0) is the shared origin for
     * seek progress, chart positions and time labels. It stays null until a loader assigns it,
     * which onProgress and the play button check for.
     */
    private List<Long> time;
    private Handler mHandler;
    /**
     * Absolute times of fetal-movement events, taken from the contraction files and passed to the
     * bottom chart as marks.
     */
    private List<Long> onoffTime;
    TextView tvMonitorDuration;
    ImageView headImg;
    boolean IsFetalMove;//判断控制是否显示胎动部分
    LinearLayout llReportGenerate;
    RelativeLayout rlReport;
    TextView tvAskDoctor;
    LinearLayout llReply;
    TextView tvReplyContent;
    TextView tv_doctor;

    @Override
    protected boolean isImmersionBarTransparent() {
        return true;
    }

    @Override
    protected ReportPresent createPresenter() {
        return new ReportPresent();
    }

    /**
     * Left empty: this screen takes its data from the intent bean and the report files, not from a
     * list delivered through ReportView.
     */
    @Override
    public void getReport(List<ReportBean> list) {

    }

    @Override
    protected void init() {
        // Builds the three charts and attaches them to their frames. This relies on the frames
        // being bound already, and registers this activity for chart scrolls and sound callbacks.
        super.init();
        //胎心率曲线
         rawView = new ChRawView(mContext, 0, 0, 210);
        //宫缩曲线
         gongsuo_rawView = new ChRawView(mContext, 0, 1, 110);
        //设置 母体心率曲线
         mother_rawView = new ChRawView(mContext, 0, 2, 210);
        //添加滚动监听
        rawView.setScrollChangedListener(this);
        gongsuo_rawView.setScrollChangedListener(this);
        mother_rawView.setScrollChangedListener(this);
        //将给心率 的曲线添加上去
        fl_xinlv.addView(rawView);
        //给宫缩数据添加控件
        fl_gongsuo_lv.addView(gongsuo_rawView);
        //给母体页添加控件
        fl_mother_lv.addView(mother_rawView);
        //添加一个监听
        SoundPoolManger.getInstance(mContext).setSoundCallback(this);
        // The executor and handler are created here. initData submits the loader only if the
        // executor exists and is not shut down, so without it nothing loads.
        executorService= Executors.newSingleThreadExecutor();
        mHandler=new Handler();
        // Published last, once the charts, executor and handler are set up.
        instance=this;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Every later step reads bean, so the activity has to be started with a Serializable
        // "reportBean" extra.
        bean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        //获取到当前是否显示胎动数据
        IsFetalMove = SPUtils.getFetalMoveinfo(mContext);
        //先创建个list集合
        viewSetList=new ArrayList<>();
        //读取SP中保存的曲线显示设置
        String viewSetinfo=SPUtils.getViewSetinfo(mContext);
        // A saved setting is a JSON list of viewSetBean that replaces the default. Its order and
        // length then decide the stacking in initView, which needs at least two entries.
        if(!TextUtils.isEmpty(viewSetinfo)){
            Gson gson=new Gson();
            //创建一个已存在的集合
            viewSetList=gson.fromJson(viewSetinfo,new TypeToken<List<viewSetBean>>(){}.getType());
        }else {
           //如果是空的话 就给他设置 他所有的实体类
            viewSetBean fetalRateCurve=new viewSetBean(true,"胎心率曲线",true);
            // These label strings are the keys that initView's switches compare against. A saved
            // JSON list must use exactly the same text for the charts to be placed and hidden as
            // intended.
            viewSetList.add(fetalRateCurve);
            viewSetBean motherRateCurve=new viewSetBean(true,"母体心率曲线",false);
            viewSetList.add(motherRateCurve);
            viewSetBean contractionCurve=new viewSetBean(true,"宫缩曲线",false);
            viewSetList.add(contractionCurve);
        }
        // Type 1 reports show the schedule section and the general advice disclaimer. Any other
        // type shows the duration section with the average rate, and a note that continuous mode
        // produces no Fischer score.
        if (this.bean.getType() == 1) {
            ll_schedule_time.setVisibility(View.VISIBLE);
            ll_duration.setVisibility(View.GONE);

            tv_advice.setText("*由于孕妇及胎儿个体差异,以上建议内容仅供参考,具体诊断请咨询医生");
        } else {
            ll_schedule_time.setVisibility(View.GONE);
            ll_duration.setVisibility(View.VISIBLE);
            tv_hr.setText(this.bean.getAvgRate() + "");
            ll_duration_time.setVisibility(View.GONE);
            tv_advice.setText("*持续监测模式，不生成Fischer评分");

        }
        // For reply status 0, the report is shown with the ask-doctor button. For 1, only the
        // report-generating panel is shown. Any other value shows the report with the doctor's
        // reply in place of the button.
        if (bean.getReplyStatus() == 0) {
            rlReport.setVisibility(View.VISIBLE);
            llReportGenerate.setVisibility(View.GONE);
            tvAskDoctor.setVisibility(View.VISIBLE);
            llReply.setVisibility(View.GONE);
        } else if (bean.getReplyStatus() == 1) {
            llReportGenerate.setVisibility(View.VISIBLE);
            rlReport.setVisibility(View.GONE);
        } else {
            rlReport.setVisibility(View.VISIBLE);
            llReportGenerate.setVisibility(View.GONE);
            tvAskDoctor.setVisibility(View.GONE);
            llReply.setVisibility(View.VISIBLE);
            // The reply text and the mechanism/doctor line are filled only when the content is
            // non-null; otherwise the reply panel keeps the layout's own text.
            if(bean.getReplyContent()!=null){
                tvReplyContent.setText(bean.getReplyContent());
                tv_doctor.setText(bean.getMechanism()+"  "+bean.getDoctorName());
            }
        }
    }

    /**
     * 根据曲线设置确定三条曲线布局的位置
     */
    @Override
    protected void initView() {
        super.initView();
        //获取到三条曲线的布局参数
        RelativeLayout.LayoutParams fetalRateParams= (RelativeLayout.LayoutParams) fl_taixin.getLayoutParams();
        RelativeLayout.LayoutParams contractionParams= (RelativeLayout.LayoutParams) fl_gongsuo.getLayoutParams();
        RelativeLayout.LayoutParams motherRateParams= (RelativeLayout.LayoutParams) fl_mother_heart.getLayoutParams();
        //判断是第一个 的布局
        switch (viewSetList.get(0).getContent()) {
            // The top chart gets ALIGN_PARENT_TOP, and each following chart is placed BELOW the
            // one before it. For example, the saved order maternal, fetal, contraction puts the
            // maternal chart on top and the contraction chart last, giving type 1.
            case "胎心率曲线":
                fetalRateParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Only the second entry is compared; the third chart is whichever one is left.
                fl_taixin.setLayoutParams(fetalRateParams);
                //如果他第二个位置的数据为母体心率曲线的话
                if(viewSetList.get(1).getContent().equals("母体心率曲线")){
                    //将母体的先放到下面
                    motherRateParams.addRule(RelativeLayout.BELOW,R.id.fl_taixin);
                    fl_mother_heart.setLayoutParams(motherRateParams);
                    contractionParams.addRule(RelativeLayout.BELOW,R.id.fl_mother_heart);
                    //将他的位置设置好
                    fl_gongsuo.setLayoutParams(contractionParams);
                    // The contraction chart is at the bottom in this order, so type is 1.
                    type=1;
                }else {
                      //继续向下排布
                      contractionParams.addRule(RelativeLayout.BELOW,R.id.fl_taixin);
                      //将他的位置设置好
                      fl_gongsuo.setLayoutParams(contractionParams);
                      motherRateParams.addRule(RelativeLayout.BELOW,R.id.fl_gongsuo);
                      //将他的位置设置好
                      fl_mother_heart.setLayoutParams(motherRateParams);
                      // The maternal chart is at the bottom in this order, so type is 2.
                      type=2;
                }
                break;
            // default covers the contraction label and any other first entry, so an unknown first
            // label is handled as if the contraction chart were first.
            default:
                contractionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                fl_gongsuo.setLayoutParams(contractionParams);
                //判断二是否为胎心
                if(viewSetList.get(1).getContent().equals("胎心率曲线")){
                    fetalRateParams.addRule(RelativeLayout.BELOW,R.id.fl_gongsuo);
                    fl_taixin.setLayoutParams(fetalRateParams);
                    motherRateParams.addRule(RelativeLayout.BELOW,R.id.fl_taixin);
                    fl_mother_heart.setLayoutParams(motherRateParams);
                    type=2;
                }else {
                    motherRateParams.addRule(RelativeLayout.BELOW,R.id.fl_gongsuo);
                    fl_mother_heart.setLayoutParams(motherRateParams);
                    fetalRateParams.addRule(RelativeLayout.BELOW,R.id.fl_mother_heart);
                    fl_taixin.setLayoutParams(fetalRateParams);
                    // The fetal chart is at the bottom in this order, so type is 3.
                    type=3;
                }
                break;
            case "母体心率曲线":
                motherRateParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                fl_mother_heart.setLayoutParams(motherRateParams);
                if(viewSetList.get(1).getContent().equals("胎心率曲线")){
                    fetalRateParams.addRule(RelativeLayout.BELOW,R.id.fl_mother_heart);
                    fl_taixin.setLayoutParams(fetalRateParams);
                    contractionParams.addRule(RelativeLayout.BELOW,R.id.fl_taixin);
                    fl_gongsuo.setLayoutParams(contractionParams);
                    type=1;
                }else {
                    contractionParams.addRule(RelativeLayout.BELOW,R.id.fl_mother_heart);
                    fl_gongsuo.setLayoutParams(contractionParams);
                    fetalRateParams.addRule(RelativeLayout.BELOW,R.id.fl_gongsuo);
                    fl_taixin.setLayoutParams(fetalRateParams);
                    type=3;
                }
                break;
        }

        //进行 循环的判断
        for (int i=0;i<viewSetList.size();i++){
            // Only the maternal and contraction charts can be hidden; no case hides the fetal
            // chart. An entry whose isSelect is true leaves its container's visibility unchanged.
            switch (viewSetList.get(i).getContent()){
                case "母体心率曲线":
                    if (!viewSetList.get(i).getIsSelect()){
                        fl_mother_heart.setVisibility(View.GONE);
                    }
                    break;
                case "宫缩曲线":
                    if(!viewSetList.get(i).getIsSelect()){
                        fl_gongsuo.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // The fetal-movement setting shows or hides both fetal-movement areas together.
        if (IsFetalMove) {
            rl_addview.setVisibility(View.VISIBLE);
            rl_fetal_move.setVisibility(View.VISIBLE);
        }else {
            rl_addview.setVisibility(View.GONE);
            rl_fetal_move.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();


        // Gestational age is built from week and day, and the start timestamp is formatted to the
        // minute.
        tv_yun_time.setText("孕" + bean.getPregnantWeek() + "周" + bean.getPregnantDay() + "天" );
        tv_monitor_time.setText("监测时间 " + TimeUtil.stampToDate(bean.getStartTime(), "yyyy年MM月dd日 HH:mm"));
        tv_score.setText(bean.getScore() + "");
        tv_heart_rate.setText(bean.getBaseRate() + "");
        tv_amplitude.setText(bean.getAmplitudeVariation() + "");
        tv_cycle.setText(bean.getCircleVariation() + "");
        tv_speed_up.setText(bean.getSpeedUp() + "");
        tv_slow_down.setText(bean.getSpeedDown() + "");
        // Contraction intensity is stored in hundredths. Dividing by 100d and formatting with
        // "##.##" turns 1234 into "12.34" and 1200 into "12".
        tv_gongsuo.setText(new DecimalFormat("##.##").format(bean.getContractionIntensity() / 100d));
        tv_fetal_movement.setText(bean.getBabyMovement() + "");
        // Start and end are milliseconds, so the difference is divided by 1000 before
        // secondToTime; for example, 1,800,000 ms becomes 1800 seconds.
        tvMonitorDuration.setText("监测时长："+ TimeUtil.secondToTime((bean.getEndTime()-bean.getStartTime())/1000));
        // The avatar is cropped to a circle. A null source uses the fallback image and a failed
        // load uses the error image, and both are the default head image.
        Glide.with(this).load(MyApplication.getInstance().getMainRole().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).fallback(R.mipmap.head_default).error(R.mipmap.head_default).into(headImg);
        setIsnormal(bean);
        setRemarks(bean.getScore());
        // Loading comes last, so the text fields are already filled. Once onDestroy has shut the
        // executor down, this check skips the submission.
        if (executorService!=null&& !executorService.isShutdown()){
            executorService.submit(runnable);
        }

    }
    /**
     * The report loader runs on the executor thread. It parses local files when the report is
     * known locally, otherwise it starts downloads and stores the report record.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                // A failure to open these streams is only printed, and loading carries on.
                mOutfilestream1= new FileOutputStream(Settings.DATA_FILE_PATH+File.separator+"Hospital_FetalOriginal_v1.txt",false);
                mOutfilestream2= new FileOutputStream(Settings.DATA_FILE_PATH+File.separator+"Hospital_FetalOriginal_v2.txt",false);
                mOutfilestream3= new FileOutputStream(Settings.DATA_FILE_PATH+File.separator+"Hospital_FetalOriginal_v3.txt",false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Looks up this user's locally parsed reports and compares each one's code with the
            // bean's. Only a match reads the local heart-rate and contraction files.
            FetalReport[] reports = FetalParserLib.selectReport(bean.getUserInfoId(), 0, System.currentTimeMillis());
            boolean foundLocally = false;
            for (FetalReport report : reports) {
                if (report.reportCode.equals(bean.getReportCode())) {
                    FetalFile[] heartRateFile = FetalParserLib.selectFile(bean.getUserInfoId(), bean.getReportCode(), com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_HEARTRATE);
                    FetalFile[] ucFile = FetalParserLib.selectFile(bean.getUserInfoId(), bean.getReportCode(), com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_UC);
                    // Set before any file is read, so a matching report never also enters the
                    // download branch, even if its files yield no samples.
                    foundLocally = true;
                    time = new ArrayList<>();
                    final List<Integer> list = new ArrayList<>();

                    final List<Long> motherTime = new ArrayList<>();
                    final List<Integer> motherList = new ArrayList<>();
                    for (FetalFile file : heartRateFile) {
                        FetalHeartRate.FetalHeartRateData heartRateModel = ProtoBufUtil.revertReportHeartRateProto(file.filename);
                        if (heartRateModel != null) {
                            List<FetalHeartRate.HeartRate> heartRates = heartRateModel.getFetusSetList();
                            List<FetalHeartRate.HeartRate> parentHeartRate = heartRateModel.getParentSetList();

                            for (FetalHeartRate.HeartRate rate : heartRates) {
                                // Each sample time is an offset from its file's start time. A
                                // start of 1,000,000 plus an offset of 500 gives 1,000,500.
                                // Samples from several files are appended in file order.
                                time.add(heartRateModel.getStartTime() + rate.getTime());
                                list.add(rate.getRate());
                            }
                            for (FetalHeartRate.HeartRate rate : parentHeartRate) {
                                motherTime.add(heartRateModel.getStartTime() + rate.getTime());
                                motherList.add(rate.getRate());
                            }
                        }
                    }
                    onoffTime = new ArrayList<>();
                    final List<Long> ucTime = new ArrayList<>();
                    final List<Integer> ucValue = new ArrayList<>();
                    for (FetalFile file : ucFile) {
                        FetalUterine.FetalUterineData ucModel = ProtoBufUtil.revertUcMovementProto(file.filename);
                        if (ucModel != null) {
                            List<FetalUterine.MovementData> moveSetList = ucModel.getMoveSetList();
                            List<FetalUterine.UterineData> dataSetList = ucModel.getDataSetList();
                            for (FetalUterine.MovementData data : moveSetList) {
                                onoffTime.add(data.getTime() + ucModel.getStartTime());
                            }
                            for (FetalUterine.UterineData data : dataSetList) {
                                ucTime.add(ucModel.getStartTime() + data.getTime());
                                // Integer division by 100 drops the fraction, so a value of 2550
                                // becomes 25.
                                ucValue.add(data.getValue() / 100);
                            }
                        }
                    }


                    // Charts, seek bar and labels are views, so everything after parsing is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // When all three series have data and the fetal series starts first, a
                            // point at the fetal start time with value -100 is put in front of the
                            // maternal or contraction series. This lines up the start of all three
                            // charts.
                            if (time.size()>0&&motherTime.size()>0&&ucTime.size()>0){
                                if (time.get(0)<motherTime.get(0)){
                                    motherTime.add(0,time.get(0));
                                    motherList.add(0,-100);
                                }
                                if (time.get(0)<ucTime.get(0)){
                                    ucTime.add(0,time.get(0));
                                    ucValue.add(0,-100);
                                }
                            }
                            rawView.setFlieList(time, list);
                            mother_rawView.setFlieList(motherTime,motherList);
                            gongsuo_rawView.setFlieList(ucTime, ucValue);
                            // Movement marks go to the bottom chart chosen in initView. A type
                            // outside 1 to 3 draws no marks.
                            switch (type){
                                case 3:
                                    rawView.setFtalMovementList(onoffTime);
                                    break;
                                case 1:
                                    gongsuo_rawView.setFtalMovementList(onoffTime);
                                    break;
                                case 2:
                                    mother_rawView.setFtalMovementList(onoffTime);
                                    break;
                            }
                            // Sound is loaded from the fetal series before the empty checks, so it
                            // is loaded even when there are no samples. The seek-bar setup that
                            // follows needs at least one sample.
                            SoundPoolManger.getInstance(mContext).load(time,list);
                            if (time.size() <= 0) return;
                            if (my_seek_bar == null) return;
                            refreshTime(time.get(0));

                            // The bar covers the possible start positions of a ten-minute window.
                            // For a 25-minute span (1,500,000 ms) the max is 900,000. For a
                            // 6-minute span the max is the span itself, and onProgress ignores
                            // seeking.
                            long max = time.get(time.size()-1)-time.get(0);
                            if (max>=600000){
                                max=time.get(time.size()-1)-time.get(0)-600000;
                            }else {
                                max=time.get(time.size()-1)-time.get(0);
                            }
                            my_seek_bar.setMax(max);
                        }
                    });
                }
            }
            //本地没有
            if (!foundLocally) {
                //开始下载胎心率
                new FileDownLoad(MyApplication.getInstance().getHeader(),bean.getUserInfoId(),bean.getReportCode(),com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_HEARTRATE) {
                    // Runs when the heart-rate download ends, whether or not it succeeded. It
                    // reads whatever files are recorded for this report code, type and user, so it
                    // can still draw data that was stored earlier.
                    @Override
                    public void onDownloadFileFinish(boolean isSuccess) {
                        List<com.valrovio.fetalHealth.consumer.bean.FetalFile> fetalFiles = new ArrayList<>(com.valrovio.fetalHealth.consumer.bean.FetalFile.selectFileByFileType(reportCode, com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_HEARTRATE, userId));
                        time = new ArrayList<>();
                        final List<Integer> list = new ArrayList<>();

                        final List<Long> motherTime = new ArrayList<>();
                        final List<Integer> motherList = new ArrayList<>();

                        for (com.valrovio.fetalHealth.consumer.bean.FetalFile file : fetalFiles) {
                            FetalHeartRate.FetalHeartRateData heartRateModel = ProtoBufUtil.revertReportHeartRateProto(file.getFilename());
                            if (heartRateModel == null) continue;
                            List<FetalHeartRate.HeartRate> heartRates = heartRateModel.getFetusSetList();
                            List<FetalHeartRate.HeartRate> motherHeartRates = heartRateModel.getParentSetList();
                            for (FetalHeartRate.HeartRate rate : heartRates) {
                                time.add(heartRateModel.getStartTime() + rate.getTime());
                                list.add(rate.getRate());
                            }
                            for (FetalHeartRate.HeartRate rate : motherHeartRates) {
                                motherTime.add(heartRateModel.getStartTime() + rate.getTime());
                                motherList.add(rate.getRate());
                            }
                        }
                        // Only the maternal series is aligned here. The contraction series comes
                        // from a separate download and is not padded to the fetal start.
                        if (time.size()>0&&motherTime.size()>0) {
                            if (time.get(0)<motherTime.get(0)){
                                motherTime.add(0,time.get(0));
                                motherList.add(0,-100);
                            }
                        }
                        rawView.setFlieList(time, list);
                        mother_rawView.setFlieList(motherTime,motherList);
                        SoundPoolManger.getInstance(mContext).load(time,list);
                        // The same empty checks and seek-bar setup as the local path.
                        if (time.size() <= 0) return;
                        if (my_seek_bar == null) return;
                        refreshTime(time.get(0));
                        long max = time.get(time.size()-1)-time.get(0);
                        if (max>=600000){
                            max=time.get(time.size()-1)-time.get(0)-600000;
                        }else {
                            max=time.get(time.size()-1)-time.get(0);
                        }
                        my_seek_bar.setMax(max);
                    }
                }.startFileDownload();
                //开始下载宫缩
                new FileDownLoad(MyApplication.getInstance().getHeader(),bean.getUserInfoId(),bean.getReportCode(),com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_UC) {
                    // Contraction download callback. It rebuilds onoffTime and the contraction
                    // series independently of the heart-rate callback, so it does not depend on
                    // which download finishes first.
                    @Override
                    public void onDownloadFileFinish(boolean isSuccess) {
                        List<com.valrovio.fetalHealth.consumer.bean.FetalFile> fetalFiles = new ArrayList<>(com.valrovio.fetalHealth.consumer.bean.FetalFile.selectFileByFileType(reportCode, com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_UC, userId));
                        onoffTime = new ArrayList<>();
                        final List<Long> ucTime = new ArrayList<>();
                        final List<Integer> ucValue = new ArrayList<>();
                        for (com.valrovio.fetalHealth.consumer.bean.FetalFile file : fetalFiles) {
                            FetalUterine.FetalUterineData ucModel = ProtoBufUtil.revertUcMovementProto(file.getFilename());
                            if (ucModel == null) continue;
                            List<FetalUterine.MovementData> moveSetList = ucModel.getMoveSetList();
                            List<FetalUterine.UterineData> dataSetList = ucModel.getDataSetList();
                            for (FetalUterine.MovementData data : moveSetList) {
                                onoffTime.add(data.getTime() + ucModel.getStartTime());
                            }
                            for (FetalUterine.UterineData data : dataSetList) {
                                ucTime.add(ucModel.getStartTime() + data.getTime());
                                ucValue.add(data.getValue() / 100);
                            }
                        }
                        // Puts the movement marks on the bottom chart chosen in initView, as the
                        // local path does.
                        switch (type){
                            case 3:
                                rawView.setFtalMovementList(onoffTime);
                                break;
                            case 1:
                                gongsuo_rawView.setFtalMovementList(onoffTime);
                                break;
                            case 2:
                                mother_rawView.setFtalMovementList(onoffTime);
                                break;
                        }
                        gongsuo_rawView.setFlieList(ucTime, ucValue);
                    }
                }.startFileDownload();

                //报告不在数据库中时插入数据库
                List<ReportModel> models = RoomDataBaseManager.getInstance().getAppDatabase().reportModelDao().loadReportByCode(bean.getReportCode());
                // Inserts the report into the Room database only when no row with this code
                // exists, so opening the same report again adds no duplicate.
                if (models == null || models.size() == 0) {
                    ReportModel model = new ReportModel(bean);
                    RoomDataBaseManager.getInstance().getAppDatabase().reportModelDao().insert(model);
                }

            }

        }
    };


    @Override
    protected void initListener() {
        super.initListener();
        //安装监听
        my_seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Only dragging acts; progress is read as milliseconds after time.get(0).
            @Override
            public void onSeeking(SeekParams seekParams) {
                //获取到进度条
                onProgress(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    /**
     * Moves all three charts and the labels to time.get(0) + progress; a progress of 300,000
     * starts the window five minutes after the first sample. It does nothing before data has
     * loaded or when the recording spans ten minutes or less.
     */
    private void onProgress(int progress){
        if (time == null || time.size() == 0) return;
        if (time.get(time.size()-1)-time.get(0)<=600000) return;
        rawView.setTime(time.get(0)+progress);
        gongsuo_rawView.setTime(time.get(0)+progress);
        mother_rawView.setTime(time.get(0)+progress);
        refreshTime(time.get(0)+progress);
    }
    /**
     * 实时刷新时间
     */
    private void refreshTime(long startTime){
        // The labels mark a ten-minute window at start, +3, +5, +7 and +10 minutes (2, 4 and 6
        // minutes, each plus one). A start of 08:00:00 gives 08:00:00, 08:03:00, 08:05:00,
        // 08:07:00 and 08:10:00.
        tv_top_time1.setText(TimeUtil.stampToDate(startTime,"HH:mm:ss"));
        tv_top_time2.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 2)+60000,"HH:mm:ss"));
        tv_top_time3.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 4)+60000,"HH:mm:ss"));
        tv_top_time4.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 6)+60000,"HH:mm:ss"));
        tv_top_time5.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 10),"HH:mm:ss"));

        // The bottom row repeats the top row's times.
        tv_botton_time1.setText(TimeUtil.stampToDate(startTime,"HH:mm:ss"));
        tv_botton_time2.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 2)+60000,"HH:mm:ss"));
        tv_botton_time3.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 4)+60000,"HH:mm:ss"));
        tv_botton_time4.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 6)+60000,"HH:mm:ss"));
        tv_botton_time5.setText(TimeUtil.stampToDate(startTime + (1000 * 60 * 10),"HH:mm:ss"));
    }

    /**
     * Every click source wired in the binder lands here and is told apart by id. An id without a
     * case is ignored.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the report's server id. A null or empty id shows a toast and
                // stops.
                if(TextUtils.isEmpty(bean.getId())){
                    Toast.makeText(mContext,"报告未上传成功，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The shared text is a plain-text link built from the online base URL plus the
                // report id and type.
                String url = Constants.BASE_URL_ONLINE+"/fetal/index.html?id="+bean.getId()+"&type="+bean.getType();
                Intent shareIntent = new Intent();
                // Wrapped in a chooser below, so the app picker is shown on every share.
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);//String 分享内容
                shareIntent.setType("text/plain");
                //设置分享列表的标题，并且每次都显示分享列表
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Share_report)));
                break;
            case R.id.ll_score:
                intent = new Intent(MonitorReportActivity.this, ScoreCriteriaActivity.class);
                intent.putExtra("reportBean", bean);
                startActivity(intent);
                break;
            case R.id.ll_heart_rate:
            case R.id.ll_hr:
                // The explanation screen is picked by an int: 1 for ll_heart_rate and ll_hr, 2
                // ll_amplitude, 3 ll_cycle, 4 ll_speed_up, 5 ll_slow_down, 6 ll_gongsuo, 7
                // ll_fetal_movement.
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_amplitude:
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_cycle:
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.ll_speed_up:
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.ll_slow_down:
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.ll_gongsuo:
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.ll_fetal_movement:
                intent = new Intent(MonitorReportActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.tv_play_sound:
                // Playback is refused while a live measurement is running, and until a loader has
                // assigned time.
                if (ChMeasureController.getInstance().isMonitoring()){
                    showMessage("正在监测中，请先停止监测后再播放");
                    return;
                }
                if (time == null) {
                    showMessage("请等数据加载完成后再播放，");
                    return;
                }
                // Each click flips isPlaySound and changes the icon, text and SoundPoolManger
                // state together. stopPlay puts the button back when SoundPoolManger calls it.
                if (isPlaySound) {
                    isPlaySound = false;
                    tv_play_sound.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.music_play), null, null);
                    SoundPoolManger.getInstance(mContext).pause();
                    tv_play_sound.setText("播放胎音");
                } else {
                    isPlaySound = true;
                    tv_play_sound.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.stop_play), null, null);
                    SoundPoolManger.getInstance(mContext).player();
                    tv_play_sound.setText("暂停播放");
                }
                break;
            case R.id.tv_ask_doctor:
                intent = new Intent(MonitorReportActivity.this, AskDoctorActivity.class);
                // The ask-doctor screen receives only the report code.
                intent.putExtra("ReportCode",bean.getReportCode());
                startActivity(intent);
                break;
        }

    }

    /**
     * 设置报告评语
     *
     * @param score
     */
    private void setRemarks(int score) {
        // Score bands: 4 or below is critical, 5 to 7 is suspected intrauterine hypoxia, 8 to 10
        // is good. A score above 10 leaves the remark unchanged.
        if (score <= 4) {
            tv_remarks.setText("胎儿情况危急，预后不良，请前往医院并联系您的产科医生.");
        } else if (4 < score && score <= 7) {
            tv_remarks.setText("胎儿可疑有宫内缺氧，请重新监护，必要时请联系您的产科医生.");
        } else if (7 < score && score <= 10) {
            tv_remarks.setText("胎儿表现良好，请继续保持哦！");
        }
    }

    /**
     * 设置是否正常
     *
     * @param bean
     */
    private void setIsnormal(ReportBean bean) {
        // The average rate and the baseline rate use the same bands: 110 to 160 normal, 100 to 109
        // slightly low, 161 to 180 slightly high, below 100 low, above 180 high. For example, 105
        // reads slightly low.
        if (110 <= bean.getAvgRate() && bean.getAvgRate() <= 160) {
            tv_isnormal.setText("正常");
        } else if (100 <= bean.getAvgRate() && bean.getAvgRate() <= 109) {
            tv_isnormal.setText("偏低");
        } else if (161 <= bean.getAvgRate() && bean.getAvgRate() <= 180) {
            tv_isnormal.setText("偏高");
        } else if (bean.getAvgRate() < 100) {
            tv_isnormal.setText("低");
        } else if (bean.getAvgRate() > 180) {
            tv_isnormal.setText("高");
        }
        if (110 <= bean.getBaseRate() && bean.getBaseRate() <= 160) {
            tv_heart_rate_isnormal.setText("正常");
        } else if (100 <= bean.getBaseRate() && bean.getBaseRate() <= 109) {
            tv_heart_rate_isnormal.setText("偏低");
        } else if (161 <= bean.getBaseRate() && bean.getBaseRate() <= 180) {
            tv_heart_rate_isnormal.setText("偏高");
        } else if (bean.getBaseRate() < 100) {
            tv_heart_rate_isnormal.setText("低");
        } else if (bean.getBaseRate() > 180) {
            tv_heart_rate_isnormal.setText("高");
        }
        // Amplitude: 10 to 30 is normal, 5 to 9 slightly low, 0 to 4 low, above 30 slightly high.
        // A negative value leaves the label unchanged.
        if (10 <= bean.getAmplitudeVariation() && bean.getAmplitudeVariation() <= 30) {
            tv_amplitude_isnormal.setText("正常");
        } else if (5 <= bean.getAmplitudeVariation() && bean.getAmplitudeVariation() <= 9) {
            tv_amplitude_isnormal.setText("偏低");
        } else if (0 <= bean.getAmplitudeVariation() && bean.getAmplitudeVariation() <= 4) {
            tv_amplitude_isnormal.setText("低");
        } else if (bean.getAmplitudeVariation() > 30) {
            tv_amplitude_isnormal.setText("偏高");
        }
        // Cycle: above 6 is normal, 2 to 6 slightly low, 0 to 1 low. A negative value leaves the
        // label unchanged.
        if (bean.getCircleVariation()> 6) {
            tv_cycle_isnormal.setText("正常");
        } else if (2 <= bean.getCircleVariation() && bean.getCircleVariation() <= 6) {
            tv_cycle_isnormal.setText("偏低");
        } else if (0 <= bean.getCircleVariation() && bean.getCircleVariation() <= 1) {
            tv_cycle_isnormal.setText("低");
        }
        // Speed-up count: above 4 is normal, 1 to 4 slightly low, exactly 0 low.
        if (bean.getSpeedUp()> 4) {
            tv_speed_up_isnormal.setText("正常");
        } else if (1 <= bean.getSpeedUp() && bean.getSpeedUp() <= 4) {
            tv_speed_up_isnormal.setText("偏低");
        } else if (bean.getSpeedUp()==0) {
            tv_speed_up_isnormal.setText("低");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running loader and drops queued work. Nulling the field makes
        // any later initData check skip submission.
        executorService.shutdownNow();
        executorService=null;
        instance=null;
        // Passing null removes every pending callback and message on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        // Pauses the fetal sound so it does not keep playing after the screen closes.
        SoundPoolManger.getInstance(mContext).pause();
    }

    @Override
    public void stopPlay() {
        // runOnUiThread keeps the button reset on the main thread, whichever thread
        // SoundPoolManger calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isPlaySound = false;
                tv_play_sound.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.music_play), null, null);
                tv_play_sound.setText("播放胎音");
            }
        });
    }

    @Override
    public void onScrolled2Time(long startTimeStamp) {
        // Converts a chart's scroll position back to seek progress, the reverse of onProgress. A
        // chart starting at time.get(0) + 120,000 moves the bar to 120,000. It needs time to be
        // loaded.
        long value = startTimeStamp - time.get(0);
        my_seek_bar.setProgress(value);
    }
}
