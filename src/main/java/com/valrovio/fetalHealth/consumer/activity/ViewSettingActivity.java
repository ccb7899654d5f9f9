/*
 * Lets the user toggle and reorder the entries of a saved list and flip the IsFetalMove flag,
 * keeping edits in memory until they are confirmed. getIntentData loads the saved flag and list
 * through SPUtils, initView sets up the adapter and icon, and initData hands the list to the
 * adapter. Each item callback edits viewSetList and then pushes the whole list back to the
 * adapter. Only the confirm tap writes both values back; leaving through back discards the
 * changes.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.adapter.viewSetAdapter;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.viewSetBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线设置
 */
public class ViewSettingActivity extends BaseActivity implements viewSetAdapter.OnItemClickListener {
    ImageView iv_select_icon;
    RecyclerView recycler_list;
    private viewSetAdapter viewSetAdapter;
    private List<viewSetBean> viewSetList;
    private boolean IsFetalMove;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_view_setting;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        viewSetList = new ArrayList<>();
        IsFetalMove = SPUtils.getFetalMoveinfo(mContext);
        String viewSetinfo = SPUtils.getViewSetinfo(mContext);
        // An empty or missing saved string falls back to three default entries, all selected, and
        // only the first of them gets true as its third constructor argument.
        if (!TextUtils.isEmpty(viewSetinfo)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<viewSetBean> element type, so Gson
            // builds viewSetBean objects rather than generic maps.
            viewSetList = gson.fromJson(viewSetinfo, new TypeToken<List<viewSetBean>>() {
            }.getType());
        } else {
            viewSetBean fetalRateCurve = new viewSetBean(true, "胎心率曲线", true);
            viewSetList.add(fetalRateCurve);
            viewSetBean motherRateCurve = new viewSetBean(true, "母体心率曲线", false);
            viewSetList.add(motherRateCurve);
            viewSetBean contractionCurve = new viewSetBean(true, "宫缩曲线", false);
            viewSetList.add(contractionCurve);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewSetAdapter = new viewSetAdapter();
        viewSetAdapter.setOnItemClickListener(this);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.setAdapter(viewSetAdapter);
        // The icon reflects the flag loaded in getIntentData, so that method must run before this
        // one.
        if (IsFetalMove) {
            iv_select_icon.setImageResource(R.mipmap.view_select_icon);
        } else {
            iv_select_icon.setImageResource(R.mipmap.view_no_select_icon);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // This uses the adapter created in initView, so initView must already have run.
        viewSetAdapter.setDatas(mContext, viewSetList);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_icon:
                if (IsFetalMove) {
                    iv_select_icon.setImageResource(R.mipmap.view_no_select_icon);
                } else {
                    iv_select_icon.setImageResource(R.mipmap.view_select_icon);
                }
                // The flag flips after the icon is swapped, so the icon always shows the new
                // value.
                IsFetalMove = !IsFetalMove;
                break;
            case R.id.rl_back:
                finish();
                break;
            // Confirm saves the list as JSON and saves the flag before finishing; a back tap skips
            // both writes.
            case R.id.tv_confirm:
                Gson gson = new Gson();
                String str = gson.toJson(viewSetList);
                SPUtils.setViewSetinfo(mContext, str);
                SPUtils.setFetalMoveinfo(mContext, IsFetalMove);
                finish();
                break;
        }
    }

    @Override
    public void onItemSelectClick(int i) {
        // Toggles the tapped entry's selection, then resends the full list so the adapter redraws
        // with the change.
        if (viewSetList.get(i).getIsSelect()) {
            viewSetList.get(i).setIsSelect(false);
        } else {
            viewSetList.get(i).setIsSelect(true);
        }
        viewSetAdapter.setDatas(mContext, viewSetList);
    }

    @Override
    public void onItemMoveClick(int i) {
        // A moved entry is rebuilt with false as its third argument, and where the first entry
        // changes, the new first entry is marked with setIsBottom(true). Traces for [A(bottom), B,
        // C]: tapping A gives [B, C, A] with B marked; tapping B (i == 1) gives [B, A, C] with B
        // marked; tapping C gives [A, C, B].
        if (viewSetList.get(i).getIsBottom()) {
            String s = viewSetList.get(i).getContent();
            boolean isSelect = viewSetList.get(i).getIsSelect();
            viewSetList.remove(i);
            viewSetList.add(new viewSetBean(isSelect, s, false));
            viewSetList.get(0).setIsBottom(true);
        } else {
            if (i == 1) {
                String s = viewSetList.get(0).getContent();
                boolean isSelect = viewSetList.get(0).getIsSelect();
                viewSetList.remove(0);
                viewSetList.add(1, new viewSetBean(isSelect, s, false));
                viewSetList.get(0).setIsBottom(true);
            } else {
                String s = viewSetList.get(1).getContent();
                boolean isSelect = viewSetList.get(1).getIsSelect();
                viewSetList.remove(1);
                viewSetList.add(new viewSetBean(isSelect, s, false));
            }
        }
        viewSetAdapter.setDatas(mContext, viewSetList);
    }
}
