/*
 * Shows one prenatal check entry passed in through the intent. getIntentData reads the serialized
 * PrenatalManualBean stored under the key PrenatalDetail and fills the four text views. The back
 * container finishes the activity.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.PrenatalManualBean;

/**
 * 产检 详情页
 *
 */
public class PrenatalDetailActivity extends BaseActivity {

    TextView tv_date;
    TextView tv_emphasis;
    TextView tv_content;
    TextView tv_title;
    RelativeLayout back;
    private PrenatalManualBean bean;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_prenatal_detail;
    }




    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The extra must be present and of this class, and the views must already be bound,
        // because they are filled immediately.
        bean = (PrenatalManualBean) getIntent().getSerializableExtra("PrenatalDetail");
        // The expected date appears twice: as the title, and after the number on the date line,
        // joined by a space.
        tv_title.setText(bean.getExpectedDate());
        tv_date.setText(bean.getNumber()+" "+bean.getExpectedDate());
        tv_emphasis.setText(bean.getContent());
        tv_content.setText(bean.getDetail());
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
