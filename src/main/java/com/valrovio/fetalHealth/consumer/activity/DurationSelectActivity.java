/*
 * Lets the user choose a monitoring duration of 20, 40 or 60 minutes, or continuous monitoring,
 * and saves the choice as JSON in SPUtils. init reads the saved JSON into a MonitorModeBean, and
 * initView uses it to highlight the matching row and preload ModeType and ModeTime. Taps update
 * those same two fields and redraw the highlight. Confirm writes them back as a new bean and
 * closes the screen, and back closes it without saving.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.MonitorModeBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;

public class DurationSelectActivity extends BaseActivity {

    LinearLayout ll_twenty_minutes;
    LinearLayout ll_forty_minutes;
    LinearLayout ll_sixty_minutes;
    LinearLayout ll_continuous_monitor;
    /**
     * Holds "MONITOR_MODE" for a timed duration or "FETAL_SOUND" for continuous monitoring. It
     * stays null until a saved choice or a tap sets it, and confirm refuses to save while it is
     * empty.
     */
    private String ModeType;
    /**
     * The duration in minutes (20, 40 or 60), defaulting to 0. Choosing continuous does not reset
     * it: tapping 40 and then continuous saves FETAL_SOUND with time 40.
     */
    private int ModeTime;
    private MonitorModeBean modeBean;
    @Override
    protected void init() {
        super.init();
        String mode = SPUtils.getMonitorMode(mContext);
        // A missing or empty saved string leaves modeBean null, so no row is highlighted and
        // nothing is preselected.
        if (!TextUtils.isEmpty(mode)) {
            modeBean = GsonTools.changeGsonToBean(mode, MonitorModeBean.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if(modeBean!=null){
            // Only the exact string "MONITOR_MODE" counts as timed; any other saved mode falls
            // into the continuous branch.
            if(modeBean.getMonitorMode().equals("MONITOR_MODE")){
                ModeType="MONITOR_MODE";
                // A saved time other than 20, 40 or 60 matches no case. ModeType is still set, but
                // no row is highlighted and ModeTime stays 0, so confirming would save time 0.
                switch (modeBean.getTime()){
                    case 20:
                            ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_select));
                            ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ModeTime=20;
                        break;
                    case 40:
                            ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_select));
                            ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ModeTime=40;
                        break;
                    case 60:
                            ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_select));
                            ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                            ModeTime=60;
                        break;
                }
            }
            else{
                    // Continuous mode leaves ModeTime at its default of 0 here.
                    ModeType="FETAL_SOUND";
                    ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                    ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                    ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                    ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_select));
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen only reads and writes SPUtils.
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_duration_select;
    }

    /**
     * Each duration case sets all four backgrounds, so exactly one row looks selected afterwards,
     * whatever was highlighted before.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_twenty_minutes:
                ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_select));
                ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ModeTime=20;
                ModeType="MONITOR_MODE";
                break;
            case R.id.ll_forty_minutes:
                ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_select));
                ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ModeTime=40;
                ModeType="MONITOR_MODE";
                break;
            case R.id.ll_sixty_minutes:
                ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_select));
                ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ModeTime=60;
                ModeType="MONITOR_MODE";
                break;
            case R.id.ll_continuous_monitor:
                ll_twenty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_forty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_sixty_minutes.setBackground(getResources().getDrawable(R.mipmap.time_no_select));
                ll_continuous_monitor.setBackground(getResources().getDrawable(R.mipmap.time_select));
                // Only the mode changes here; ModeTime keeps its last value.
                ModeType="FETAL_SOUND";
                break;
            case R.id.rl_back:
               finish();
                break;
            case R.id.tv_confirm:
                // Stops the save when no row has been chosen and nothing was preloaded.
                if(TextUtils.isEmpty(ModeType)){
                    showMessage("请选择监测时长");
                    return;
                }
                MonitorModeBean monitorModeBean=new MonitorModeBean();
                monitorModeBean.setMonitorMode(ModeType);
                monitorModeBean.setTime(ModeTime);
                // The new JSON replaces the saved value, so init reads it back the next time this
                // screen opens.
                String jsonStr = GsonTools.createGsonString(monitorModeBean);
                SPUtils.setMonitorMode(mContext,jsonStr);
                finish();
                break;
        }
    }
}
