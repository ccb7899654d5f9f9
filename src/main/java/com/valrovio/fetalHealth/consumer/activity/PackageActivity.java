/*
 * Shows two packing checklists, one for the mother and one for the baby, in a single RecyclerView,
 * with two tabs to switch between them. Both lists are kept in SharedPreferences as JSON through
 * SPUtils and GsonTools, and initData seeds and saves default lists when nothing is stored yet. An
 * item tap re-reads the visible list from storage, moves the tapped item, saves the list and
 * refreshes the adapter. setCycle then shows how many entries in that list are marked prepared.
 * The type field records which list the adapter holds, so each item tap updates the matching
 * stored list.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.adapter.PackageAdapter;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.PackageDataBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 待产包
 */
public class PackageActivity extends BaseActivity implements PackageAdapter.OnItemClickListener {

    /**
     * Assigned by the view binder, which is why these fields are package-private and not final.
     */
    RecyclerView recycler_list;
    TextView tv_mother;
    View view_mother;
    TextView tv_baby;
    View view_baby;
    TextView tv_prepare;
    TextView tv_prepare_number;

    /**
     * Created in initView. initData calls setDataList on it, so initView must run before initData.
     */
    private PackageAdapter adapter;

    private int type = 0;//0 妈妈  1宝宝

    /**
     * In-memory lists whose references are handed to the adapter; onItemClickListener replaces
     * them with fresh parses from storage on each tap.
     */
    private List<PackageDataBean> motherBeans;
    private List<PackageDataBean> babyBeans;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        motherBeans = new ArrayList<>();
        // An empty or missing stored string is treated as a first run: 17 default entries are
        // built and saved at once, so later reads and item taps find a stored list.
        String packageDataMother = SPUtils.getPackageDataMother(mContext);
        if (TextUtils.isEmpty(packageDataMother)) {
            motherBeans.add(new PackageDataBean("哺乳文胸", "3件", 1, false));
            motherBeans.add(new PackageDataBean("内裤", "3条", 2, false));
            motherBeans.add(new PackageDataBean("产妇卫生巾", "3包", 3, false));
            motherBeans.add(new PackageDataBean("月子帽", "1顶", 4, false));
            motherBeans.add(new PackageDataBean("月子服", "3套", 5, false));
            motherBeans.add(new PackageDataBean("袜子", "5双", 6, false));
            motherBeans.add(new PackageDataBean("拖鞋", "1双", 7, false));
            motherBeans.add(new PackageDataBean("带吸管的杯子", "1个", 8, false));
            motherBeans.add(new PackageDataBean("牙刷牙膏", "1套", 9, false));
            motherBeans.add(new PackageDataBean("毛巾", "4条", 10, false));
            motherBeans.add(new PackageDataBean("产褥垫", "2包", 11, false));
            motherBeans.add(new PackageDataBean("防溢乳垫", "2包", 12, false));
            motherBeans.add(new PackageDataBean("巧克力", "2块", 13, false));
            motherBeans.add(new PackageDataBean("开衫外套", "1件", 14, false));
            motherBeans.add(new PackageDataBean("手机和充电器", "1套", 15, false));
            motherBeans.add(new PackageDataBean("出院衣服", "1套", 16, false));
            motherBeans.add(new PackageDataBean("证件和现金", "一些", 17, false));
            SPUtils.setPackageDataMother(mContext, GsonTools.createGsonString(motherBeans));
        } else {
            // Otherwise the stored JSON replaces the empty list, keeping the order and prepared
            // flags saved by earlier taps.
            motherBeans = GsonTools.jsonToBeanList(packageDataMother, PackageDataBean.class);
        }

        babyBeans = new ArrayList<>();
        // The same seed-or-load rule applies to the baby list, which has 19 defaults.
        String packageDataBaby = SPUtils.getPackageDataBaby(mContext);
        if (TextUtils.isEmpty(packageDataBaby)) {
            babyBeans.add(new PackageDataBean("宝宝衣服", "4套", 1, false));
            babyBeans.add(new PackageDataBean("帽子", "1顶", 2, false));
            babyBeans.add(new PackageDataBean("袜子", "3双", 3, false));
            babyBeans.add(new PackageDataBean("纸尿裤", "2包", 4, false));
            babyBeans.add(new PackageDataBean("包被", "2条", 5, false));
            babyBeans.add(new PackageDataBean("口水巾", "10条", 6, false));
            babyBeans.add(new PackageDataBean("湿纸巾", "3包", 7, false));
            babyBeans.add(new PackageDataBean("奶瓶", "2个", 8, false));
            babyBeans.add(new PackageDataBean("婴儿专用浴盆", "1个", 9, false));
            babyBeans.add(new PackageDataBean("婴儿专用脸盆", "1个", 10, false));
            babyBeans.add(new PackageDataBean("婴儿专用洗屁屁盆", "1个", 11, false));
            babyBeans.add(new PackageDataBean("婴儿浴巾", "1条", 12, false));
            babyBeans.add(new PackageDataBean("婴儿毛巾", "3条", 13, false));
            babyBeans.add(new PackageDataBean("婴儿车", "1辆", 14, false));
            babyBeans.add(new PackageDataBean("婴儿床", "1张", 15, false));
            babyBeans.add(new PackageDataBean("婴儿床上用品", "1套", 16, false));
            babyBeans.add(new PackageDataBean("婴儿洗衣液", "一瓶", 17, false));
            babyBeans.add(new PackageDataBean("奶粉", "2罐", 18, false));
            babyBeans.add(new PackageDataBean("水温计", "1个", 19, false));
            SPUtils.setPackageDataBaby(mContext, GsonTools.createGsonString(babyBeans));
        } else {
            babyBeans = GsonTools.jsonToBeanList(packageDataBaby, PackageDataBean.class);
        }

        // The screen opens on the mother list, with its prepared count shown.
        type = 0;
        adapter.setDataList(motherBeans);
        tv_prepare.setText("妈妈已准备");
        setCycle(motherBeans);

    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new PackageAdapter();
        adapter.setOnItemClickListener(this);
        recycler_list.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_list.setAdapter(adapter);
    }

    /**
     * Called by the view binder for the back button and both tabs. Selecting a tab sets type
     * before swapping the adapter data, so later item taps edit that list. It also highlights that
     * tab's label and underline, dims the other tab, and recomputes the count.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_mother:
                type = 0;
                adapter.setDataList(motherBeans);
                tv_mother.setTextColor(getResources().getColor(R.color.text_color_red));
                view_mother.setVisibility(View.VISIBLE);
                tv_baby.setTextColor(getResources().getColor(R.color.black));
                view_baby.setVisibility(View.GONE);
                tv_prepare.setText("妈妈已准备");
                setCycle(motherBeans);
                break;
            case R.id.rl_baby:
                type = 1;
                adapter.setDataList(babyBeans);
                tv_mother.setTextColor(getResources().getColor(R.color.black));
                view_mother.setVisibility(View.GONE);
                tv_baby.setTextColor(getResources().getColor(R.color.text_color_red));
                view_baby.setVisibility(View.VISIBLE);
                tv_prepare.setText("宝宝已准备");
                setCycle(babyBeans);
                break;
        }

    }

    /**
     * Reads the list back from storage instead of using the in-memory copy, so position must index
     * the stored order. That holds because every change is saved and then passed to the adapter in
     * the same order. Example: with 17 mother items, marking position 2 prepared removes it and
     * appends it at index 16. Unmarking the item at index 16 reinserts it at index 0.
     */
    @Override
    public void onItemClickListener(int position, boolean isPrepare) {
        if (type == 0) {
            String packageDataMother = SPUtils.getPackageDataMother(mContext);
            motherBeans = GsonTools.jsonToBeanList(packageDataMother, PackageDataBean.class);
            PackageDataBean packageDataBean = motherBeans.get(position);
            packageDataBean.setIsprepare(isPrepare);
            // position is an int, so this calls the index overload and removes the entry by its
            // place in the list, not by value.
            motherBeans.remove(position);
            // 已准备的移到末尾，取消准备的移到开头
            if (isPrepare) {
                motherBeans.add(packageDataBean);
            } else {
                motherBeans.add(0, packageDataBean);
            }
            // Saved before the adapter is refreshed, so the next tap re-reads the order that is
            // now on screen.
            SPUtils.setPackageDataMother(mContext, GsonTools.createGsonString(motherBeans));
            adapter.setDataList(motherBeans);
            setCycle(motherBeans);
        } else {
            // Same steps for the baby list, using the baby storage key in both the read and the
            // write.
            babyBeans = GsonTools.jsonToBeanList(SPUtils.getPackageDataBaby(mContext), PackageDataBean.class);
            PackageDataBean packageDataBean = babyBeans.get(position);
            packageDataBean.setIsprepare(isPrepare);
            babyBeans.remove(position);
            if (isPrepare) {
                babyBeans.add(packageDataBean);
            } else {
                babyBeans.add(0, packageDataBean);
            }
            SPUtils.setPackageDataBaby(mContext, GsonTools.createGsonString(babyBeans));
            adapter.setDataList(babyBeans);
            setCycle(babyBeans);
        }

    }

    /*****
     * 显示已准备的数量
     *
     * @param list
     */
    private void setCycle(List<PackageDataBean> list) {
        // Counts the entries whose prepared flag is set; an empty list shows 0. The count is
        // converted to a string because TextView.setText with an int would be read as a string
        // resource id.
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsprepare()) {
                total++;
            }
        }
        tv_prepare_number.setText(total + "");
    }

}
