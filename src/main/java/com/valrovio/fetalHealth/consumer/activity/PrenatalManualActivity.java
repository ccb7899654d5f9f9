/*
 * Lists thirteen scheduled prenatal checks, from week 12 to week 40, in a RecyclerView. initView
 * creates the adapter. initData then builds the entries, giving each one a date derived from the
 * main role's expected date and a long text from string resources. It passes the entries to the
 * adapter together with this activity.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.adapter.PrenatalManuslAdapter;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.bean.PrenatalManualBean;
import com.valrovio.fetalHealth.consumer.utils.ExpectedDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产检手册
 *
 */
public class PrenatalManualActivity extends BaseActivity {

    RecyclerView recycler_adapter;

    /**
     * Rebuilt on each initData call; the order in which entries are added is the order shown.
     */
    private List<PrenatalManualBean> prenatalManualList;
    private PrenatalManuslAdapter adapter;

    /**
     * Read from the application singleton before the list is built, because getDate needs its
     * expected date for every entry.
     */
    private MainRoleBean mainRole;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_prenatal_manual;
    }


    @Override
    protected void initData() {
        super.initData();
        prenatalManualList = new ArrayList<>();
        mainRole = MyApplication.getInstance().getMainRole();
        // Each entry holds a week label, the visit's ordinal label, the computed date, a short
        // topic and a content string resource. The weeks run 12, 16, 20, 24, 28, 30, 32, 34 and
        // 36, then every week from 37 to 40.
        prenatalManualList.add(new PrenatalManualBean("孕12周", "第一次产检  ", getDate(12), "建档、NT", getString(R.string.content1)));
        prenatalManualList.add(new PrenatalManualBean("孕16周", "第二次产检  ", getDate(16), "唐筛", getString(R.string.content2)));
        prenatalManualList.add(new PrenatalManualBean("孕20周", "第三次产检  ", getDate(20), "大排畸", getString(R.string.content3)));
        prenatalManualList.add(new PrenatalManualBean("孕24周", "第四次产检  ", getDate(24), "糖筛", getString(R.string.content4)));
        prenatalManualList.add(new PrenatalManualBean("孕28周", "第五次产检  ", getDate(28), "乙肝抗原复查", getString(R.string.content5)));
        prenatalManualList.add(new PrenatalManualBean("孕30周", "第六次产检  ", getDate(30), "浮肿检查、子痫前症", getString(R.string.content6)));
        prenatalManualList.add(new PrenatalManualBean("孕32周", "第七次产检  ", getDate(32), "胎心监护", getString(R.string.content7)));
        prenatalManualList.add(new PrenatalManualBean("孕34周", "第八次产检  ", getDate(34), "评估胎儿体重", getString(R.string.content8)));
        prenatalManualList.add(new PrenatalManualBean("孕36周", "第九次产检  ", getDate(36), "乙型链球菌筛查", getString(R.string.content9)));
        prenatalManualList.add(new PrenatalManualBean("孕37周", "第十次产检  ", getDate(37), "胎心监护、胎位检查", getString(R.string.content10)));
        prenatalManualList.add(new PrenatalManualBean("孕38周", "第十一次产检  ", getDate(38), "胎心监护、骨盆内诊", getString(R.string.content11)));
        prenatalManualList.add(new PrenatalManualBean("孕39周", "第十二次产检  ", getDate(39), "胎心监护", getString(R.string.content12)));
        prenatalManualList.add(new PrenatalManualBean("孕40周", "第十三次产检  ", getDate(40), "胎心监护", getString(R.string.content13)));
        // The adapter is created in initView, so initView must have run before initData.
        adapter.setDatdList(this, prenatalManualList);
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new PrenatalManuslAdapter();
        recycler_adapter.setLayoutManager(new LinearLayoutManager(this));
        recycler_adapter.setAdapter(adapter);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Converts a pregnancy week into a visit date with ExpectedDateUtils.getInspectionDate,
     * counting from the main role's expected date. The date format and the arithmetic come from
     * that helper.
     */
    private String getDate(int week) {

        return ExpectedDateUtils.getInspectionDate(week, mainRole.getExpectedDate());

    }
}
