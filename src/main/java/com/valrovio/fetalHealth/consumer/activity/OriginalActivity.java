/*
 * Shows live fetal heart rate, uterine and parent heart rate data as three scrolling charts, plus
 * two numeric rate labels, all fed by the shared monitor controller. initView creates one
 * ChDynamicRawView per container and, after 3 s, registers this activity as a listener and starts
 * refresh. onSmoothData appends points to the charts, and refresh redraws them and reschedules
 * itself every REFRESH_TIME ms through mMainHandler while isWork is true. onDestroy unregisters
 * the listener, clears isWork and drops pending handler work, which ends the loop.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorView;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorViewController;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.charts.ChDynamicRawView;

public class OriginalActivity extends BaseActivity implements ChMonitorView {

    /**
     * Delay in milliseconds between redraws; 40 ms gives about 25 redraws a second.
     */
    public static final int REFRESH_TIME = 40;
    public static final int MSG_REFRESH = 1;
    FrameLayout fl_orginal;
    FrameLayout fl_orginal1;
    FrameLayout fl_orginal2;
    RelativeLayout rl_back;
    TextView tv_fr;
    TextView tv_mr;
    TextView tv_lostcnt;


    ChDynamicRawView mFetalRateView;
    ChDynamicRawView mUterineView;
    ChDynamicRawView mParentRateView;

    /**
     * isWork is set true only once registration has happened, and refresh reschedules itself only
     * while it stays true.
     */
    private boolean isWork;
    private ChMonitorViewController mMonitorViewController;

    /**
     * The handler is bound to the main looper, so refresh always touches the chart views on the UI
     * thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    refresh();
                    break;
            }
        }
    };


    @Override
    public int getRootViewId() {
        return R.layout.activity_original;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mFetalRateView = new ChDynamicRawView(mContext);
        fl_orginal.addView(mFetalRateView);
        mUterineView = new ChDynamicRawView(mContext);
        fl_orginal1.addView(mUterineView);
        mParentRateView = new ChDynamicRawView(mContext);
        fl_orginal2.addView(mParentRateView);

        mMonitorViewController = ChMeasureController.getInstance().getMonitorViewController();
        // The runnable is posted to the same handler, so removeCallbacksAndMessages(null) in
        // onDestroy cancels it if the screen closes within the 3 s.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMonitorViewController.registerView(OriginalActivity.this);
                isWork = true;
                refresh();
            }
        }, 3000);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The back listener is set in onStart, so each restart installs a new one that replaces
        // the previous listener.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onDeviceError() {

    }

    @Override
    public void onGenerateReport(FetalReport[] report) {

    }


    @Override
    public void onFetalHeartRate(short heartRate, long timeStamp) {
        // tv_fr is nulled by unbind, so a rate arriving after that is ignored rather than set on a
        // cleared field.
        if (tv_fr != null) {
            tv_fr.setText(heartRate + "");
        }
    }


    @Override
    public void onParentHeartRate(short heartRate, long timeStamp) {
        if (tv_mr != null) {
            tv_mr.setText(heartRate + "");
        }
    }


    @Override
    public void onUterineData(short value, long timeStamp) {

    }

    @Override
    public void onSmoothData(int smoothFhr,int smoothUc,int smoothMhr, long timeStamp) {
        // addData only appends a point; nothing is drawn until the next refresh calls refreshData.
        mFetalRateView.addData(smoothFhr);
        mUterineView.addData(smoothUc);
        mParentRateView.addData(smoothMhr);
    }

    @Override
    public void onOriginalData(short[] fetalWave, short[] motherWave, short[] ucWave, long timeStamp, int sQi) {

    }

    @Override
    public void onSignal(int signal) {

    }


    @Override
    public void onPeripheralWarnning(int device, int status) {

    }

    @Override
    public void onPeripheralElectrodeState(int device, byte[] states) {

    }

    @Override
    public void onBattery(int level) {

    }


    private void refresh() {
        if (isWork) {
            mFetalRateView.refreshData();
            mUterineView.refreshData();
            mParentRateView.refreshData();

            // Removing the pending message before sending keeps at most one refresh queued, even
            // when refresh is also called from the delayed runnable.
            mMainHandler.removeMessages(MSG_REFRESH);
            mMainHandler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMonitorViewController is null if initView never ran, hence the check before
        // unregistering.
        if (mMonitorViewController != null) {
            mMonitorViewController.unregisterView(OriginalActivity.this);
        }
        isWork = false;
        if (mMainHandler != null) {
            mMainHandler.removeMessages(MSG_REFRESH);
            // Passing null removes every pending message and runnable, including the delayed
            // registration posted in initView.
            mMainHandler.removeCallbacksAndMessages(null);
        }
    }

}
