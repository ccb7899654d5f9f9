/*
 * Shows two information lists fetched through InforPresent. initView creates one
 * InformationAdapter per RecyclerView. initData requests the list with the app's request header
 * and hooks pull-to-refresh to the same request, and the presenter answers through getInformation.
 * Element 0 of the result feeds the recipe list and element 1 the attention list; the whole result
 * is kept so the two header taps can open InforActivity with the matching element.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.InforActivity;
import com.valrovio.fetalHealth.consumer.activity.PackageActivity;
import com.valrovio.fetalHealth.consumer.activity.PrenatalManualActivity;
import com.valrovio.fetalHealth.consumer.adapter.InformationAdapter;
import com.valrovio.fetalHealth.consumer.base.BaseFragment;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.InforBean;
import com.valrovio.fetalHealth.consumer.intefaceview.InforView;
import com.valrovio.fetalHealth.consumer.presenter.InforPresent;

import java.util.List;

/**
 * 发现
 */
public class FoundFragment extends BaseFragment<InforPresent> implements InforView {


    /**
     * Package-private so the generated binder in this package can assign them; they are null after
     * unbind.
     */
    RecyclerView recycler_recipe;
    RecyclerView recycler_attention;
    ImageView iv_manual;
    ImageView iv_package;
    SwipeRefreshLayout swipe_refresh;

    private InformationAdapter mRecipeAdapter;
    private InformationAdapter mAttentionAdapter;
    private List<InforBean> inforBeanList;

    @Override
    protected InforPresent createPresenter() {
        return new InforPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initView() {
        super.initView();
        // getInformation writes to these adapters, so it depends on initView having run.
        mRecipeAdapter = new InformationAdapter(getActivity(), 0);
        mAttentionAdapter = new InformationAdapter(getActivity(), 0);
        recycler_recipe.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_attention.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_recipe.setAdapter(mRecipeAdapter);
        recycler_attention.setAdapter(mAttentionAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getInformationList(MyApplication.getInstance().getHeader());

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on explicitly here; getInformation or showLoading turns it
                // off.
                swipe_refresh.setRefreshing(true);
                mPresenter.getInformationList(MyApplication.getInstance().getHeader());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_manual:
                startActivity(new Intent(getActivity(), PrenatalManualActivity.class));
                break;
            case R.id.iv_package:
                startActivity(new Intent(getActivity(), PackageActivity.class));
                break;
            case R.id.tv_attention:
                // Needs at least two elements because the attention entry is element 1, sent with
                // typeId 2.
                if (inforBeanList != null && inforBeanList.size() > 1) {
                    Intent intent = new Intent(getActivity(), InforActivity.class);
                    intent.putExtra("typeId", 2);
                    intent.putExtra("inforBean", inforBeanList.get(1));
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "当前没有孕期食谱数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_recipe:
                // The recipe entry is element 0, sent with typeId 1.
                if (inforBeanList != null && inforBeanList.size() > 0) {
                    Intent intent = new Intent(getActivity(), InforActivity.class);
                    intent.putExtra("typeId", 1);
                    intent.putExtra("inforBean", inforBeanList.get(0));
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "当前没有孕期注意数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void getInformation(List<InforBean> dataList) {
        if (swipe_refresh.isRefreshing()) {
            // Stopped first, so the spinner ends even when the result is empty.
            swipe_refresh.setRefreshing(false);
        }
        // A null or empty result keeps the previous lists and inforBeanList; a single-element
        // result updates only the recipe list.
        if (dataList != null && dataList.size() > 0) {
            inforBeanList = dataList;
            mRecipeAdapter.setDatas(dataList.get(0));
            if (dataList.size() > 1) {
                mAttentionAdapter.setDatas(dataList.get(1));
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Stops the pull-to-refresh spinner whenever the base loading indicator is shown.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }
}
