/*
 * Shows one help topic out of eight: the launching Intent's "type" extra picks which title text to
 * set and which include section to make visible, and the back view closes the screen.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

public class QuestionContentActivity extends BaseActivity {
    TextView tv_title;
    LinearLayout include_hr;
    LinearLayout include_amplitude;
    LinearLayout include_cycle;
    LinearLayout include_speed_up;
    LinearLayout include_speed_down;
    LinearLayout include_fetal_movement;
    LinearLayout include_gongsuo;
    LinearLayout include_fetal_tip;

    RelativeLayout back;

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means the screen runs without a presenter; getIntentData and initListener
        // touch only views.
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_question_content;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra yields 0, which matches no case, so the title and every section stay as
        // the layout declares them. The views must already be bound here, because each case writes
        // to them.
        int type = getIntent().getIntExtra("type", 0);
        // Each case only sets one section to VISIBLE and never hides any other. The numbering does
        // not follow the field order: 6 shows include_gongsuo and 7 shows include_fetal_movement.
        switch (type) {
            case 1://胎心率
                tv_title.setText("胎心率基线");
                include_hr.setVisibility(View.VISIBLE);
                break;
            case 2://振幅变异
                tv_title.setText("振幅变异");
                include_amplitude.setVisibility(View.VISIBLE);
                break;
            case 3://周期变异
                tv_title.setText("周期变异");
                include_cycle.setVisibility(View.VISIBLE);
                break;
            case 4://加速
                tv_title.setText("加速");
                include_speed_up.setVisibility(View.VISIBLE);
                break;
            case 5://减速
                tv_title.setText("减速");
                include_speed_down.setVisibility(View.VISIBLE);
                break;
            case 6://宫缩强度
                tv_title.setText("宫缩强度");
                include_gongsuo.setVisibility(View.VISIBLE);
                break;
            case 7://胎动次数
                tv_title.setText("胎动次数");
                include_fetal_movement.setVisibility(View.VISIBLE);
                break;
            case 8://胎动小贴士
                tv_title.setText("胎动小贴士");
                include_fetal_tip.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping back only finishes the activity; no result is set.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
