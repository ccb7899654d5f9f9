/*
 * Shows one fixed help question and its answer, chosen by the integer "quest" extra of the
 * launching intent, with a back control that closes the screen. The text is written into the bound
 * title and content views, so those fields must be bound before getIntentData runs.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

public class HelpQuestActivity extends BaseActivity {

    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    public int getRootViewId() {
        return R.layout.activity_help_quest;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing "quest" extra falls back to 1, the question about when monitoring is done.
        int quest_type = getIntent().getIntExtra("quest",1);
        // Values outside 1 to 4 match no case, so both text views keep whatever the layout gives
        // them.
        switch (quest_type){
            case 1:
                tv_head_title.setText("什么时候做胎心监护？");
                tv_content.setText("做胎心监护一般是从32周开始的，也有些孕妈们在34、36周开始做，还有一些有妊娠疾病的孕妈可能会提前至28周，所以大致的做胎心监护的时间在孕晚期的28-36周之间，具体到底是哪一周做，医生会给出答案，每家医院、每个孕妈自身身体条件不一样，具体问题具体分析。");
                break;
            case 2:
                tv_head_title.setText("做胎心监护需要注意什么？");
                tv_content.setText("胎心监护的结果很容易受孕妇情绪、休息状况的影响，所以做检查之前，要注意这几点：\n" +
                        "（1）不要过饥、过饱，不要喝含有咖啡因的饮品；\n" +
                        "（2）保持良好的休息，不要过度劳累；\n" +
                        "（3）保持情绪稳定；\n" +
                        "（4）慎重用药。");
                break;
            case 3:
                tv_head_title.setText("胎心监护评分不理想怎么办？");
                tv_content.setText("医生会根据胎心监护的结果进行评分，≤4分则表示胎儿缺氧；5~7分表示可疑，需进一步进行监护；8~10分则表示正常。如果胎心监护评分比较低，医生一般会建议准妈妈散散步、吃点东西，1小时后再做一次，如果结果仍然不理想，则需要进一步做其他检查。");
                break;
            case 4:
                tv_head_title.setText("怎么数胎动？");
                // In the method this text describes, suppose the three one-hour sessions give 9
                // movements in total. Multiplying by 4 gives 36 for twelve hours, which is above
                // the threshold of 30 that the text calls normal.
                tv_content.setText("孕妈要学会自己在家数胎动，早、中、晚各1小时，3小时的胎动数乘以4，得到12小时的总胎动数。如果总值大于30次，那胎儿活动就很正常；如果总值小于20次，就要引起注意了，可能是胎儿存在宫内缺氧的问题，需要及时去医院检查。要注意的是：5分钟内连续的胎动算一次。");
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pressing the header's back area finishes the activity and removes it from the back
        // stack.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
