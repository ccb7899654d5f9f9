/*
 * Shows how a report's total score breaks down. getIntentData reads a serialized ReportBean from
 * the Intent, prints its five raw measures and its total, and grades four measures against fixed
 * ranges into scores of 0, 1 or 2. It then derives the fifth score by subtracting those four from
 * the total. Without a "reportBean" extra every view keeps its layout text.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;

/**
 * 评分标准
 */
public class ScoreCriteriaActivity extends BaseActivity {
    RelativeLayout back;
    TextView tv_hr_result;
    TextView tv_hr_score;
    TextView tv_zhenfu_result;
    TextView tv_zhenfu_score;
    TextView tv_zhouqi_result;
    TextView tv_zhouqi_score;
    TextView tv_jiasu_result;
    TextView tv_jiasu_score;
    TextView tv_jiansu_result;
    TextView tv_jiansu_score;
    TextView tv_total_score;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_score_criteria;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The extra is cast to ReportBean, so any other Serializable stored under this key would
        // throw ClassCastException.
        ReportBean reportBean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        // The deceleration score at the end is not graded from getSpeedDown. It is what remains of
        // getScore after the four graded scores, which are parsed back from their views; for
        // example, a total of 9 with scores 2, 2, 1 and 2 leaves 2. For this reason each grading
        // step below must set its view before that subtraction runs.
        if (reportBean != null) {
            // Concatenating with "" turns each number into text; a bare int passed to setText
            // would be taken as a string resource id.
            tv_hr_result.setText("" + reportBean.getBaseRate());
            tv_zhenfu_result.setText("" + reportBean.getAmplitudeVariation());
            tv_zhouqi_result.setText("" + reportBean.getCircleVariation());
            tv_jiasu_result.setText("" + reportBean.getSpeedUp());
            tv_jiansu_result.setText("" + reportBean.getSpeedDown());
            tv_total_score.setText("" + reportBean.getScore());
            //胎心基线
            if (reportBean.getBaseRate() >= 100 && reportBean.getBaseRate() <= 180) {
                // Baseline grading: inside 100 to 180, the values 100 to 109 and 161 to 180 score
                // 1, and 110 to 160 scores 2; anything outside that span falls to the else and
                // scores 0. For example, 105 gives 1, 140 gives 2 and 190 gives 0.
                if ((100 <= reportBean.getBaseRate() && reportBean.getBaseRate() <= 109)
                        || (161 <= reportBean.getBaseRate() && reportBean.getBaseRate() <= 180)) {
                    tv_hr_score.setText("1");
                } else if (110 <= reportBean.getBaseRate() && reportBean.getBaseRate() <= 160) {
                    tv_hr_score.setText("2");
                }
            } else {
                tv_hr_score.setText("0");
            }
            //振幅变异
            if (reportBean.getAmplitudeVariation() >= 0 && reportBean.getAmplitudeVariation() <= 4) {
                // Amplitude grading: 0 to 4 gives 0, 5 to 9 or anything above 30 gives 1, and 10
                // to 30 gives 2. For example, 7 and 35 both give 1, and 20 gives 2.
                tv_zhenfu_score.setText("0");
            } else if ((5 <= reportBean.getAmplitudeVariation() && reportBean.getAmplitudeVariation() <= 9)
                    || reportBean.getAmplitudeVariation() > 30) {
                tv_zhenfu_score.setText("1");
            } else if (10 <= reportBean.getAmplitudeVariation() && reportBean.getAmplitudeVariation() <= 30) {
                tv_zhenfu_score.setText("2");
            }
            //周期变异
            if (reportBean.getCircleVariation() >= 0 && reportBean.getCircleVariation() <= 1) {
                // Cycle grading: 0 or 1 gives 0, 2 to 6 gives 1, and the final else gives 2 to
                // every other value, such as 7.
                tv_zhouqi_score.setText("0");
            } else if (2 <= reportBean.getCircleVariation() && reportBean.getCircleVariation() <= 6) {
                tv_zhouqi_score.setText("1");
            } else {
                tv_zhouqi_score.setText("2");
            }
            //加速
            if (reportBean.getSpeedUp() == 0) {
                // Acceleration grading: 0 gives 0, 1 to 4 gives 1, and any other count gives 2,
                // such as 5.
                tv_jiasu_score.setText("0");
            } else if (1 <= reportBean.getSpeedUp() && reportBean.getSpeedUp() <= 4) {
                tv_jiasu_score.setText("1");
            } else {
                tv_jiasu_score.setText("2");
            }
            //减速
            tv_jiansu_score.setText("" + (reportBean.getScore() - Integer.parseInt(tv_hr_score.getText().toString().trim())
                    - Integer.parseInt(tv_zhenfu_score.getText().toString().trim())
                    - Integer.parseInt(tv_zhouqi_score.getText().toString().trim())
                    - Integer.parseInt(tv_jiasu_score.getText().toString().trim())));
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
