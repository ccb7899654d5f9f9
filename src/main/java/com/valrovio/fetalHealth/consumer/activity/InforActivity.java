/*
 * Lists the entries of an InforBean passed in the launching intent, using an InformationAdapter in
 * a vertical list, under a title picked by the "typeId" extra. init builds the adapter,
 * getIntentData reads the bean and sets the title, and initData hands the bean to the adapter.
 * Both earlier steps must therefore have run before initData.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.adapter.InformationAdapter;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.InforBean;

public class InforActivity extends BaseActivity {

    @Bind(R.id.recycler_infor)
    RecyclerView recycler_infor;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Deserialized from the "inforBean" extra, and null if that extra is absent. It is passed to
     * the adapter unchanged.
     */
    private InforBean inforBean;
    private InformationAdapter adapter;
    @Override
    public int getRootViewId() {
        return R.layout.activity_infor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        adapter = new InformationAdapter(this,1);
        recycler_infor.setLayoutManager(new LinearLayoutManager(this));
        recycler_infor.setAdapter(adapter);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        inforBean = (InforBean) getIntent().getSerializableExtra("inforBean");
        // Only a typeId of 1, which is also the value when the extra is missing, gives the
        // pregnancy precautions title. Every other value gives the recipes title.
        if (getIntent().getIntExtra("typeId",1) ==1){
            tv_head_title.setText("孕期注意");
        }else {
            tv_head_title.setText("孕期食谱");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setDatas(inforBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
