/*
 * Lets the user pick a monitoring mode and stores the choice as JSON in shared preferences. The
 * mode is either "MONITOR_MODE" with a duration of 20, 40, 60 or 80, or "FETAL_SOUND". init reads
 * any saved JSON into modeBean, and initView replays it onto the two mode backgrounds and the four
 * check marks while seeding ModeType and ModeTime. onViewClicked then updates those two fields as
 * the user taps. tv_confirm writes a fresh MonitorModeBean built from the fields and closes the
 * screen.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.MonitorModeBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;

public class ModeSelectActivity extends BaseActivity {

    /**
     * These view fields are package-private because the ViewBinder assigns them directly.
     */
    LinearLayout ll_measure_mode_content;
    LinearLayout ll_measure_mode_time;

    ImageView iv_mode_time_1;
    ImageView iv_mode_time_2;
    ImageView iv_mode_time_3;
    ImageView iv_mode_time_4;

    LinearLayout ll_measure_mode;
    LinearLayout ll_fetal_pulse;

    TextView tv_select_measure_time;

    /**
     * ModeType stays null until a saved mode is restored or a mode is tapped; tv_confirm refuses
     * to save while it is empty.
     */
    private String ModeType;
    /**
     * ModeTime stays 0 until a duration is restored or tapped, and 0 is the unset value
     * tv_time_confirm checks for. For FETAL_SOUND it keeps whatever was last set and is saved with
     * the bean anyway.
     */
    private int ModeTime;

    /**
     * modeBean stays null when nothing was saved, and initView then leaves the layout's defaults
     * untouched.
     */
    private MonitorModeBean modeBean;

    @Override
    public int getRootViewId() {
        return R.layout.activity_mode_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // initView reads modeBean, so this restore is what lets the screen open showing the
        // previous choice.
        String json = SPUtils.getMonitorMode(mContext);
        if (!TextUtils.isEmpty(json)) {
            modeBean = GsonTools.changeGsonToBean(json, MonitorModeBean.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (modeBean != null) {
            // Any saved mode other than exactly "MONITOR_MODE" falls to the else branch and is
            // shown as FETAL_SOUND.
            if (modeBean.getMonitorMode().equals("MONITOR_MODE")) {
                ll_measure_mode.setBackground(getResources().getDrawable(R.mipmap.guardianship_mode_select_bg));
                ll_fetal_pulse.setBackground(getResources().getDrawable(R.mipmap.fetal_pulse_mode_bg));

                ModeType = "MONITOR_MODE";

                // A saved time outside 20, 40, 60 and 80 matches no case. The marks then stay as
                // laid out and ModeTime stays 0, so tv_time_confirm treats the duration as unset.
                switch (modeBean.getTime()) {
                    case 20:
                        iv_mode_time_1.setVisibility(View.VISIBLE);
                        iv_mode_time_2.setVisibility(View.GONE);
                        iv_mode_time_3.setVisibility(View.GONE);
                        iv_mode_time_4.setVisibility(View.GONE);

                        ModeTime = 20;
                        break;
                    case 40:
                        iv_mode_time_1.setVisibility(View.GONE);
                        iv_mode_time_2.setVisibility(View.VISIBLE);
                        iv_mode_time_3.setVisibility(View.GONE);
                        iv_mode_time_4.setVisibility(View.GONE);

                        ModeTime = 40;
                        break;
                    case 60:
                        iv_mode_time_1.setVisibility(View.GONE);
                        iv_mode_time_2.setVisibility(View.GONE);
                        iv_mode_time_3.setVisibility(View.VISIBLE);
                        iv_mode_time_4.setVisibility(View.GONE);

                        ModeTime = 60;
                        break;
                    case 80:
                        iv_mode_time_1.setVisibility(View.GONE);
                        iv_mode_time_2.setVisibility(View.GONE);
                        iv_mode_time_3.setVisibility(View.GONE);
                        iv_mode_time_4.setVisibility(View.VISIBLE);

                        ModeTime = 80;
                        break;

                }

            } else {
                ll_measure_mode.setBackground(getResources().getDrawable(R.mipmap.guardianship_mode_bg));
                ll_fetal_pulse.setBackground(getResources().getDrawable(R.mipmap.fetal_pulse_mode_select_bg));

                ModeType = "FETAL_SOUND";

            }
        }
    }

    /**
     * Single handler for every click the ViewBinder wires up, dispatched on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_measure_mode:
                ll_measure_mode.setBackground(getResources().getDrawable(R.mipmap.guardianship_mode_select_bg));
                ll_fetal_pulse.setBackground(getResources().getDrawable(R.mipmap.fetal_pulse_mode_bg));

                // Choosing monitor mode swaps the content panel for the duration panel. While that
                // panel is visible, tv_confirm refuses to save until tv_time_confirm closes it.
                ll_measure_mode_content.setVisibility(View.GONE);
                ll_measure_mode_time.setVisibility(View.VISIBLE);

                ModeType = "MONITOR_MODE";
                break;
            case R.id.ll_fetal_pulse:
                ll_measure_mode.setBackground(getResources().getDrawable(R.mipmap.guardianship_mode_bg));
                ll_fetal_pulse.setBackground(getResources().getDrawable(R.mipmap.fetal_pulse_mode_select_bg));

                ll_measure_mode_content.setVisibility(View.VISIBLE);
                ll_measure_mode_time.setVisibility(View.GONE);

                ModeType = "FETAL_SOUND";
                break;

            case R.id.ll_mode_time_1:
                // Each duration row shows only its own check image and sets ModeTime to its value;
                // for example, tapping row 2 shows iv_mode_time_2 and sets 40.
                iv_mode_time_1.setVisibility(View.VISIBLE);
                iv_mode_time_2.setVisibility(View.GONE);
                iv_mode_time_3.setVisibility(View.GONE);
                iv_mode_time_4.setVisibility(View.GONE);

                ModeTime = 20;
                break;
            case R.id.ll_mode_time_2:
                iv_mode_time_1.setVisibility(View.GONE);
                iv_mode_time_2.setVisibility(View.VISIBLE);
                iv_mode_time_3.setVisibility(View.GONE);
                iv_mode_time_4.setVisibility(View.GONE);

                ModeTime = 40;
                break;
            case R.id.ll_mode_time_3:
                iv_mode_time_1.setVisibility(View.GONE);
                iv_mode_time_2.setVisibility(View.GONE);
                iv_mode_time_3.setVisibility(View.VISIBLE);
                iv_mode_time_4.setVisibility(View.GONE);

                ModeTime = 60;
                break;
            case R.id.ll_mode_time_4:
                iv_mode_time_1.setVisibility(View.GONE);
                iv_mode_time_2.setVisibility(View.GONE);
                iv_mode_time_3.setVisibility(View.GONE);
                iv_mode_time_4.setVisibility(View.VISIBLE);

                ModeTime = 80;
                break;
            case R.id.tv_time_confirm:
                // The duration panel only closes once some duration has been picked, whether
                // restored or tapped.
                if (ModeTime == 0) {
                    showMessage("请选择监护时长");
                } else {
                    ll_measure_mode_content.setVisibility(View.VISIBLE);
                    ll_measure_mode_time.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(ModeType)) {
                    showMessage("请选择监测模式");
                    return;
                }

                // The panel being visible means monitor mode was chosen but its duration was never
                // confirmed.
                if (ll_measure_mode_time.getVisibility() == View.VISIBLE) {
                    showMessage("请确认选择监护时长");
                    return;
                }

                // A new bean is built from the current fields rather than editing modeBean, so the
                // saved JSON holds only ModeType and ModeTime.
                MonitorModeBean monitorModeBean = new MonitorModeBean();
                monitorModeBean.setMonitorMode(ModeType);
                monitorModeBean.setTime(ModeTime);
                String jsonStr = GsonTools.createGsonString(monitorModeBean);
                SPUtils.setMonitorMode(mContext, jsonStr);
                finish();
                break;

        }
    }
}
