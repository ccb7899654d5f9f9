/*
 * Shows one stored fetal heart rate report: header text taken from the ReportBean in the intent, a
 * scrollable chart of the rate trace, sound playback and a seek bar kept in step with the chart.
 * initData submits loadRunable to the single-thread executor created in init, so it relies on init
 * having run and on getIntentData having set bean. The runnable fills two parallel lists of sample
 * times and rates, either from local parser storage or after a download, and hands them to the
 * chart and to the sound manager. Seek bar progress and chart scrolling are both expressed as an
 * offset from the first sample time.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldevia.healthcloud.fetalparser.FetalFile;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;
import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.Filedown.FileDownLoad;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.charts.ChRawView;
import com.valrovio.fetalHealth.consumer.protobuf.ProtoBufUtil;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;
import com.valrovio.fetalHealth.consumer.views.MusicDanceView;
import com.valrovio.fetalHealth.proto.FetalHeartRate;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FetusSoundsActivity extends BaseActivity implements SoundPoolManger.SoundCallback, ChRawView.IScrollChangedListener {


    FrameLayout fl_xinlv;
    ImageView iv_play;
    /**
     * Tracks whether playback is toggled on; the play button flips it and stopPlay resets it to
     * false.
     */
    private boolean isPlaySound = false;
    ChRawView rawView;
    FrameLayout fl_music_view;
    MusicDanceView musicDanceView;
    TextView tv_yun_time;
    TextView tv_monitor_time;
    TextView tv_hr;
    TextView tv_remarks;
    TextView tv_isnormal;
    LinearLayout ll_view;
    private ExecutorService executorService;
    /**
     * Parallel to heartRateValue: index i holds the absolute time of the rate at the same index.
     * Both lists are null until loading runs and are replaced with new lists on each load.
     */
    private List<Long> heartRateTime;
    private List<Integer> heartRateValue;
    IndicatorSeekBar my_seek_bar;
    private ReportBean bean;

    @Override
    protected void init() {
        super.init();
        musicDanceView = new MusicDanceView(this);
        fl_music_view.addView(musicDanceView);
        // Registers this screen with the sound manager so its stopPlay callback reaches this
        // activity.
        SoundPoolManger.getInstance(mContext).setSoundCallback(this);
        rawView = new ChRawView(mContext, 1, 0, 200.0F);
        // The chart reports its scroll position back through onScrolled2Time.
        rawView.setScrollChangedListener(this);
        fl_xinlv.addView(rawView);
        // A single thread runs the report loading off the UI thread, one job at a time.
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void initView() {
        super.initView();
        Point point = new Point();
        // getRealSize gives the full display height including system bars; the bottom margin is a
        // tenth of it, e.g. 2400 px gives 240 px.
        getWindowManager().getDefaultDisplay().getRealSize(point);
        int h = point.y;
        // The cast requires ll_view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_view.getLayoutParams();
        params.bottomMargin = h / 10;	//设置当前控件位置

        ll_view.setLayoutParams(params);




    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Expects a ReportBean extra under "reportBean"; the following lines dereference it
        // without a null check.
        bean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        // Shows the pregnancy week and day.
        tv_yun_time.setText("孕" + bean.getPregnantWeek() + "周" + bean.getPregnantDay() + "天");
        tv_monitor_time.setText("监测时间 " + TimeUtil.stampToDate(bean.getStartTime(), "yyyy年MM月dd日 HH:mm"));
        // The rate is turned into a string first because setText with a plain int would be read as
        // a resource id.
        tv_hr.setText("" + bean.getAvgRate());
        setRemarks(bean.getAvgRate());
        setIsnormal(bean);

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected boolean isImmersionBarTransparent() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        // After onDestroy the executor is null or shut down, and a shut-down executor would reject
        // the submit, so both states are skipped.
        if(executorService!=null){
            if(!executorService.isShutdown()){
                executorService.submit(loadRunable);
            }
        }
    }

    Runnable loadRunable=new Runnable() {
        @Override
        public void run() {
            // Lists all of the user's reports from time 0 up to now and looks for the one whose
            // code matches the bean.
            FetalReport[] reports = FetalParserLib.selectReport(bean.getUserInfoId(), 0L, System.currentTimeMillis());
            boolean foundLocally=false;
            // If more than one report matches, each match rebuilds the lists and posts an update;
            // the last one wins.
            for (FetalReport report : reports) {
                if (report.reportCode.equals(bean.getReportCode())) {
                    foundLocally=true;
                    FetalFile[] fetalFiles = FetalParserLib.selectFile(bean.getUserInfoId(), bean.getReportCode(), com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_HEARTRATE);
                    heartRateTime=new ArrayList<>();
                    heartRateValue= new ArrayList<>();
                    for (FetalFile fetalFile : fetalFiles) {
                        // Each heart rate file is decoded as protobuf; files that decode to null
                        // are skipped.
                        FetalHeartRate.FetalHeartRateData fetalHeartRateData = ProtoBufUtil.revertReportHeartRateProto(fetalFile.filename);
                        if (fetalHeartRateData != null) {
                        List<FetalHeartRate.HeartRate> fetusSetList = fetalHeartRateData.getFetusSetList();
                        for (FetalHeartRate.HeartRate heartRate: fetusSetList){
                            // Sample times are offsets from the file's start time, so start 1000
                            // with offset 250 is stored as 1250.
                            heartRateTime.add(fetalHeartRateData.getStartTime()+heartRate.getTime());
                            heartRateValue.add(heartRate.getRate());
                        }
                        }
                    }
                    // The chart and seek bar are views, so they are updated on the UI thread. The
                    // posted code reads the fields when it runs, not when it is posted.
                    runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rawView.setFlieList(heartRateTime,heartRateValue);
                                SoundPoolManger.getInstance(mContext).load(heartRateTime,heartRateValue);
                                // With no samples, the chart and sound manager still get the empty
                                // lists, but the max is skipped because get(0) would throw.
                                if(heartRateTime.size()<=0)return;
                                if(my_seek_bar==null)return;
                                // The span is last time minus first time, e.g. 1000 to 61000 gives
                                // 60000. It equals the full span only when samples are in
                                // ascending order.
                                long max=heartRateTime.get(heartRateTime.size()-1)-heartRateTime.get(0);
                                my_seek_bar.setMax(max);
                            }
                        });
                }
            }
            // Falls back to downloading the heart rate files when no local report matches.
            if(!foundLocally){

                new FileDownLoad(MyApplication.getInstance().getHeader(), bean.getUserInfoId(), bean.getReportCode(), com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_HEARTRATE) {
                    @Override
                    public void onDownloadFileFinish(boolean result) {

                        // Reads whatever heart rate files are stored for the download's report
                        // code and user, whether result is true or false; with none, the lists
                        // stay empty.
                        List<com.valrovio.fetalHealth.consumer.bean.FetalFile> fetalFiles = new ArrayList<>(com.valrovio.fetalHealth.consumer.bean.FetalFile.selectFileByFileType(reportCode, com.valrovio.fetalHealth.consumer.bean.FetalFile.FILE_TYPE_HEARTRATE, userId));
                        heartRateTime=new ArrayList<>();
                        heartRateValue= new ArrayList<>();
                        for (com.valrovio.fetalHealth.consumer.bean.FetalFile fetalFile : fetalFiles) {
                            FetalHeartRate.FetalHeartRateData fetalHeartRateData = ProtoBufUtil.revertReportHeartRateProto(fetalFile.getFilename());
                            if (fetalHeartRateData != null) {

                                List<FetalHeartRate.HeartRate> fetusSetList = fetalHeartRateData.getFetusSetList();
                                for (FetalHeartRate.HeartRate heartRate: fetusSetList){
                                    heartRateTime.add(fetalHeartRateData.getStartTime()+heartRate.getTime());
                                    heartRateValue.add(heartRate.getRate());
                                }
                            }
                        }
                        SoundPoolManger.getInstance(mContext).load(heartRateTime,heartRateValue);
                        // Unlike the local path, the chart is updated only when there is at least
                        // one sample, so with an empty result it keeps what it showed before.
                        if(heartRateTime.size()<=0)return;
                        if(my_seek_bar==null)return;
                        rawView.setFlieList(heartRateTime,heartRateValue);
                        long max=heartRateTime.get(heartRateTime.size()-1)-heartRateTime.get(0);
                        my_seek_bar.setMax(max);
                    }
                }.startFileDownload();
            }
        }
    };

    @Override
    protected void initListener() {


        super.initListener();
        my_seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Progress is an offset from the first sample time; onProgress turns it back into
                // an absolute time.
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
     * Moves the chart to first sample time plus progress, e.g. 1000 + 500 = 1500. It does nothing
     * until samples are loaded.
     */
    private void onProgress(int progress) {
        if(heartRateTime!=null&&heartRateTime.size()>0){
            rawView.setTime(heartRateTime.get(0)+progress);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                // Playback is refused while a measurement is being monitored, and a message asks
                // the user to stop monitoring first.
                if(ChMeasureController.getInstance().isMonitoring()){
                    showMessage("正在监测中，请先停止监测后再播放");
                    return;
                }
                // Toggles playback: the flag, the sound manager, the button icon and the dance
                // animation change together.
                if (isPlaySound) {
                    isPlaySound = false;
                    SoundPoolManger.getInstance(mContext).pause();
                    iv_play.setImageResource(R.mipmap.play_fetal_pulse);
                    musicDanceView.setdraw(false);
                } else {
                    isPlaySound = true;
                    SoundPoolManger.getInstance(mContext).player();
                    iv_play.setImageResource(R.mipmap.stop_play);
                    musicDanceView.setdraw(true);
                }
                break;
            case R.id.iv_share:
                // The share link carries the report's id and type as query parameters and is
                // offered as plain text through the system chooser.
                String url=Constants.BASE_URL_ONLINE + "/fetal/index.html?id="
                        + bean.getId()
                        +"&type="+ bean.getType()
                        ;
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, url);
                textIntent.setType("text/plain");
                startActivity(Intent.createChooser(textIntent,getString(R.string.Share_report)));
                break;
            case R.id.ll_hr:
                // Opens the question screen with type 1.
                Intent intent = new Intent(FetusSoundsActivity.this, QuestionContentActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 根据平均心率  提示相关信息
     */
    private void setRemarks(int avgRate) {
        // Three bands cover every value: below 110 is slow, 110 to 160 is normal, above 160 is
        // fast.
        if (avgRate < 110) {
            tv_remarks.setText("胎心过缓，请再次检测10分钟以上，若仍然小于110bpm，请联系您的产科医生.");
        } else if (110 <= avgRate && avgRate <= 160) {
            tv_remarks.setText("胎心率正常，请继续保持哦！");
        } else if (160 < avgRate) {
            tv_remarks.setText("胎心过速，请再次检测10分钟以上，若仍然大于160bpm，请联系您的产科医生.");
        }
    }

    private void setIsnormal(ReportBean bean) {
        // Five bands cover every integer: 110–160 normal, 100–109 slightly low, 161–180 slightly
        // high, below 100 low, above 180 high.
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
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_fetus_sounds;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing stops the sound after the screen is gone.
        SoundPoolManger.getInstance(mContext).pause();
        // shutdown stops new tasks from being accepted while a running load finishes; nulling the
        // field makes the guard in initData skip.
        executorService.shutdown();
        executorService=null;
    }

    @Override
    public void stopPlay() {
        // The UI updates are posted to the UI thread so this callback can arrive from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isPlaySound = false;
                iv_play.setImageResource(R.mipmap.play_fetal_pulse);
                musicDanceView.setdraw(false);
            }
        });
    }

    @Override
    public void onScrolled2Time(long time) {
        // Turns the chart's absolute time into a seek offset, e.g. time 4000 with start 1000 gives
        // 3000. This assumes samples are already loaded, since it reads element 0.
        long start = heartRateTime.get(0);
        long t=time-start;
        my_seek_bar.setProgress(t);
    }
}
