/*
 * Shows the main role's reports in a RecyclerView, one header per end month with its reports
 * beneath, and filters them by year and month through a pop-up. Loads without a time on first
 * display, on pull-to-refresh, when the fragment is shown again and on a flagged resume. The
 * filter reloads with a "yyyy-MM" string or an empty one. Each result arrives in getReport, which
 * stores reports not yet in the local database and splits the list into month groups in
 * mReportList. It then installs a fresh grouped adapter whose rows open MonitorReportActivity. The
 * pop-up's chosen positions live in num_year_count and num_month_count, so the next pop-up opens
 * on the last confirmed filter.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.MonitorReportActivity;
import com.valrovio.fetalHealth.consumer.base.BaseFragment;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.database.ReportInfoModel;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.intefaceview.ReportView;
import com.valrovio.fetalHealth.consumer.presenter.ReportPresent;
import com.valrovio.fetalHealth.consumer.utils.ClickUtil;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;
import com.valrovio.fetalHealth.consumer.utils.Settings;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the user's reports grouped by calendar month, with a pop-up year/month filter; every
 * reload goes through mPresenter.findAllReport and comes back in getReport.
 */
public class RecordFragment extends BaseFragment<ReportPresent> implements ReportView {

    /**
     * One inner list per run of reports sharing an end month, in the order getReport received
     * them. Cleared at the start of each getReport and handed to the adapter built there.
     */
    private List<List<ReportBean>> mReportList = new ArrayList<>();

    /**
     * Created in initView from mContext and reused by the adapter's view holders to inflate group
     * and row layouts.
     */
    LayoutInflater layoutInflater;

    /**
     * Public and static, so other code can ask for a reload; onResume consumes it and sets it back
     * to false.
     */
    public static boolean isrefresh = false;

    RecyclerView recycler_report;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_screen_button;
    View view_layer;

    LinearLayout ll_emptyPage;

    // 选中的月份
    int num_month_count;
    /**
     * Display values for the month picker when a real month is shown; picker value p shows
     * num_month[p - 1], so value 3 is "3月".
     */
    private String num_month[] = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
            "9月", "10月", "11月", "12月"};

    // 选中的年份
    int num_year_count;
    /**
     * A single blank entry shown in the month picker while no month is selected, either all years
     * or no saved month.
     */
    String month[] = {" "};

    @Override
    protected ReportPresent createPresenter() {
        return new ReportPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recode;
    }


    @Override
    protected void initView() {
        super.initView();
        layoutInflater = LayoutInflater.from(mContext);
        recycler_report.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        super.initData();
        // First load without a time filter, so the presenter returns every report for the main
        // role.
        mPresenter.findAllReport(MyApplication.getInstance().getHeader(), MyApplication.getInstance().getMainRole().getUserInfoId());
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until getReport or showLoading turns it off.
                swipe_refresh.setRefreshing(true);
                mPresenter.findAllReport(MyApplication.getInstance().getHeader(), MyApplication.getInstance().getMainRole().getUserInfoId());
            }
        });
    }

    /**
     * Receives clicks from the binder's listener; only the screen button is wired to it and it
     * opens the filter pop-up.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screen_button:
                showPopupWindow();
                break;
            default:
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show transactions call onHiddenChanged rather than onResume, so coming back into
        // view reloads the list here.
        if (!hidden) {
            mPresenter.findAllReport(MyApplication.getInstance().getHeader(), MyApplication.getInstance().getMainRole().getUserInfoId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否刷新数据
        if (isrefresh) {
            mPresenter.findAllReport(MyApplication.getInstance().getHeader(), MyApplication.getInstance().getMainRole().getUserInfoId());
            // Reset after issuing the load so one request to refresh triggers one reload.
            isrefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取记录
     *
     * @param reportBean
     */
    @Override
    public void getReport(final List<ReportBean> reportBean) {
        // Stops a pull-to-refresh spinner as soon as a result arrives, whether or not it holds any
        // reports.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
        // 判断是否有数据
        if (reportBean != null && reportBean.size() > 0) {
            ll_emptyPage.setVisibility(View.GONE);
        } else {
            ll_emptyPage.setVisibility(View.VISIBLE);
        }
        // Cleared before the permission check, so grouping starts from an empty list each time the
        // callback runs.
        mReportList.clear();

        // The grouping and adapter work runs only inside the callback, so it happens only when the
        // external read/write permissions are granted.
        PermissionUtils.checkAndRequestMorePermissions(mContext, PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE, 1, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                File file = new File(Settings.DATA_FILE_PATH);
                // Without the data directory the callback returns before any database write or
                // adapter change.
                if (!file.exists()) {
                    return;
                }

                // 月份分组
                List<ReportBean> monthList = new ArrayList<>();
                //获取年龄
                long monthAge = TimeUtil.dateToStampLong(MyApplication.getInstance().getMainRole().getBirth(), "yyyy-MM-dd");
                // The age is computed once from the main role's birth date ("yyyy-MM-dd" to a
                // timestamp) and stored with every newly inserted record.
                int age = TimeUtil.getAge(monthAge + "");

                // Each report is checked against the local database by report code and then placed
                // in the current month group.
                for (int i = 0; i < reportBean.size(); i++) {
                    // 查询数据库
                    List<ReportInfoModel> list = RoomDataBaseManager.getInstance().getAppDatabase().reportInfoModelDao().loadReportByCode(reportBean.get(i).getReportCode());
                    // 本地没有记录时写入数据库
                    if (list == null || list.size() == 0) {
                        ReportInfoModel reportInfoModel = new ReportInfoModel(reportBean.get(i), age);
                        RoomDataBaseManager.getInstance().getAppDatabase().reportInfoModelDao().insert(reportInfoModel);
                    }

                    // The last report always closes the current group, so the final month is added
                    // even though there is no next report to compare against.
                    if (reportBean.size() == i + 1) {
                        monthList.add(reportBean.get(i));
                        mReportList.add(monthList);
                    } else {
                        // Only neighbouring reports are compared by "yyyy-MM" end month. End
                        // months A, A, B give groups [r0, r1] and [r2], while A, B, A give three
                        // groups because A reappears after B.
                        String endMonth = TimeUtil.stampToDate(reportBean.get(i).getEndTime(), "yyyy-MM");
                        String nextEndMonth = TimeUtil.stampToDate(reportBean.get(i + 1).getEndTime(), "yyyy-MM");
                        if (endMonth.equals(nextEndMonth)) {
                            monthList.add(reportBean.get(i));
                        } else {
                            monthList.add(reportBean.get(i));
                            mReportList.add(monthList);
                            monthList = new ArrayList<>();
                        }
                    }
                }

                // A new adapter over mReportList is built on every result, so each group becomes a
                // header row followed by one row per report.
                GroupRecyclerAdapter<List<ReportBean>, TeamViewHolder, MemberViewHolder> listGroupRecyclerAdapter = new GroupRecyclerAdapter<List<ReportBean>, TeamViewHolder, MemberViewHolder>(mReportList) {

                    @Override
                    protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                        return new TeamViewHolder(layoutInflater.inflate(R.layout.report_item_title, parent, false));
                    }

                    @Override
                    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                        return new MemberViewHolder(layoutInflater.inflate(R.layout.report_item_member, parent, false));
                    }

                    @Override
                    protected void onBindGroupViewHolder(TeamViewHolder viewHolder, int groupPosition) {
                        // Each group is one month's list of reports; the header reads its month
                        // from the first entry.
                        List<ReportBean> group = getGroup(groupPosition);
                        viewHolder.update(group);
                    }

                    @Override
                    protected void onBindChildViewHolder(MemberViewHolder viewHolder, final int groupPosition, final int childPosition) {
                        // The group and child positions index mReportList as built above;
                        // getGroup(g).get(c) is the c-th report of month g.
                        ReportBean person = getGroup(groupPosition).get(childPosition);
                        viewHolder.update(person);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the report only when ClickUtil.isClickAllowed() returns true.
                                // Both branches currently open the same activity with the same
                                // extra.
                                if (ClickUtil.isClickAllowed()) {
                                    // The report is looked up again at click time from the
                                    // positions captured when the row was bound.
                                    ReportBean person = getGroup(groupPosition).get(childPosition);
                                    if (person.getType() == 1) {
                                        Intent intent = new Intent(getActivity(), MonitorReportActivity.class);
                                        intent.putExtra("reportBean", person);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), MonitorReportActivity.class);
                                        intent.putExtra("reportBean", person);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected int getChildCount(List<ReportBean> group) {
                        // Child count is the number of reports in that month, so each report gets
                        // its own row.
                        return group.size();
                    }
                };
                recycler_report.setAdapter(listGroupRecyclerAdapter);
            }
        });
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;

        public TeamViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        void update(List<ReportBean> group) {
            // The header shows the first report's end month as "yyyy年MM月"; all reports in a group
            // share that month by construction.
            tv_time.setText(TimeUtil.stampToDate(group.get(0).getEndTime(), "yyyy年MM月"));
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_week, tv_day, tv_time, tv_type, tv_num, tv_unit; // 胎心
        private LinearLayout ll_fm;
        private TextView tv_fm; // 胎动
        private TextView tv_reply; // 回复
        private TextView tv_monitor_type, tv_monitor_num, tv_monitor_unit; // Fischer评分或平均胎心率


        public MemberViewHolder(View itemView) {
            super(itemView);
            tv_week = itemView.findViewById(R.id.tv_week);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            ll_fm = itemView.findViewById(R.id.ll_fm);
            tv_fm = itemView.findViewById(R.id.tv_fm);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_monitor_type = itemView.findViewById(R.id.tv_monitor_type);
            tv_monitor_num = itemView.findViewById(R.id.tv_monitor_num);
            tv_monitor_unit = itemView.findViewById(R.id.tv_monitor_unit);
        }

        void update(ReportBean person) {
            tv_week.setText(person.getPregnantWeek() + "周");
            tv_day.setText(person.getPregnantDay() + "天");
            tv_time.setText(TimeUtil.stampToDate(person.getStartTime(), "yyyy年M月d日 HH:mm") + "-" + TimeUtil.stampToDate(person.getEndTime(), "HH:mm"));

            tv_type.setText("平均胎心率");
            tv_num.setText(person.getAvgRate() + "");
            tv_unit.setText("bpm");
            // The movement row is shown only for a positive count; zero or negative hides it.
            if (person.getBabyMovement() > 0) {
                ll_fm.setVisibility(View.VISIBLE);
                tv_fm.setText(person.getBabyMovement() + "");
            } else {
                ll_fm.setVisibility(View.GONE);
            }

            // Reply status 2 and 1 show different labels; any other value hides the reply text.
            if (person.getReplyStatus() == 2) {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText("已回复");
            } else if (person.getReplyStatus() == 1) {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText("待回复");
            } else {
                tv_reply.setVisibility(View.GONE);
            }

            // Type 1 shows the Fischer score with the "分" unit; any other type shows the average
            // rate in bpm, the same value as the row above.
            tv_monitor_type.setText(person.getType() == 1 ? "Fischer评分" : "平均胎心率");
            tv_monitor_num.setText(person.getType() == 1 ? (person.getScore() + "") : (person.getAvgRate() + ""));
            tv_monitor_unit.setText(person.getType() == 1 ? "分" : "bpm");
        }
    }

    /**
     * 显示筛选屏幕
     */
    private void showPopupWindow() {
        // 获取当前年月
        final Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        // Picker positions 1 to 3 show two years ago, last year and this year; position 4 is the
        // blank entry that means all years.
        final String num_year[] = {year - 2 + "年", year - 1 + "年", year + "年", " "};
        //加载布局
        View view = View.inflate(mContext, R.layout.report_popupwindow, null);
        final TextView tv_reset = view.findViewById(R.id.tv_reset);
        final TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        final TextView tv_time = view.findViewById(R.id.tv_time);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final NumberPicker number_year = view.findViewById(R.id.number_year);
        final NumberPicker number_month = view.findViewById(R.id.number_month);
        // 修改分割线颜色
        setNumberPickerDividerColor(number_year);
        setNumberPickerDividerColor(number_month);

        // 设置年份
        number_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止编辑输入框
        number_year.setDisplayedValues(num_year);
        number_year.setMinValue(1);
        // num_year_count starts at 0, which lies below this range; the wheel still wraps here, so
        // setValue turns it into the last value, the blank entry for all years.
        number_year.setMaxValue(num_year.length);
        // 显示当前选中的年
        number_year.setValue(num_year_count);

        // 设置月份
        number_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止编辑输入框
        // A num_month_count of 0 means no month was confirmed, so the month picker starts with
        // only the blank entry.
        if (num_month_count == 0) {
            number_month.setDisplayedValues(month);
            number_month.setMinValue(1);
            number_month.setMaxValue(month.length);
        } else {
            number_month.setDisplayedValues(num_month);
            number_month.setMinValue(1);
            number_month.setMaxValue(num_month.length);
            // For the current year the month picker stops at this month; Calendar.MONTH is
            // zero-based, so in May it returns 4 and the maximum becomes 5.
            if (num_year[number_year.getValue() - 1].equals(year + "年")) {
                number_month.setMaxValue(cal.get(Calendar.MONTH) + 1);
            }
            // 显示当前选中的月
            number_month.setValue(num_month_count);
        }

        // Turned off only after the saved values are applied, so scrolling stops at the first and
        // last entries instead of cycling.
        number_year.setWrapSelectorWheel(false);
        number_month.setWrapSelectorWheel(false);

        // With the blank year selected, the month picker is cut to the blank entry. The maximum is
        // lowered before the one-entry array is set because NumberPicker rejects displayed values
        // shorter than max - min + 1.
        if (num_year[number_year.getValue() - 1].equals(" ")) {
            number_month.setMaxValue(month.length);
            number_month.setDisplayedValues(month);
            number_month.setMinValue(1);
            tv_time.setText("全部年月记录可见");
        } else {
            // Months above 9 keep two digits and the rest get a leading zero, so year position 3
            // and "3月" give "<year>-03", while "11月" gives "<year>-11".
            if (Integer.parseInt(num_month[number_month.getValue() - 1].replace("月", "")) > 9) {
                tv_time.setText(num_year[number_year.getValue() - 1].replace("年", "") + "-" + num_month[number_month.getValue() - 1].replace("月", ""));
            } else {
                tv_time.setText(num_year[number_year.getValue() - 1].replace("年", "") + "-0" + num_month[number_month.getValue() - 1].replace("月", ""));
            }
        }

        number_year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Switching to the blank year shrinks the month picker the same way as the initial
                // setup, maximum first.
                if (num_year[numberPicker.getValue() - 1].equals(" ")) {
                    number_month.setMaxValue(month.length);
                    number_month.setDisplayedValues(month);
                    number_month.setMinValue(1);
                    tv_time.setText("全部年月记录可见");
                } else {
                    // The twelve-entry array is set before the maximum is raised, so the displayed
                    // values always cover the range.
                    number_month.setDisplayedValues(num_month);
                    number_month.setMinValue(1);
                    number_month.setMaxValue(num_month.length);
                    if (num_year[numberPicker.getValue() - 1].equals(year + "年")) {
                        number_month.setMaxValue(cal.get(Calendar.MONTH) + 1);
                    }
                    // Lowering the maximum clamps the picker's value, so a month later than this
                    // month becomes this month before the summary is rebuilt.
                    if (Integer.parseInt(num_month[number_month.getValue() - 1].replace("月", "")) > 9) {
                        tv_time.setText(num_year[numberPicker.getValue() - 1].replace("年", "") + "-" + num_month[number_month.getValue() - 1].replace("月", ""));
                    } else {
                        tv_time.setText(num_year[numberPicker.getValue() - 1].replace("年", "") + "-0" + num_month[number_month.getValue() - 1].replace("月", ""));
                    }
                }
            }
        });
        number_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // The summary is rebuilt from both pickers' current positions, with the same
                // zero-padding rule as the year listener.
                if (Integer.parseInt(num_month[number_month.getValue() - 1].replace("月", "")) > 9) {
                    tv_time.setText(num_year[number_year.getValue() - 1].replace("年", "") + "-" + num_month[number_month.getValue() - 1].replace("月", ""));
                } else {
                    tv_time.setText(num_year[number_year.getValue() - 1].replace("年", "") + "-0" + num_month[number_month.getValue() - 1].replace("月", ""));
                }
            }
        });
        // 重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 4 is the blank year, and month count 0 means no month, matching what
                // confirm stores for the all-records case.
                num_year_count = 4;
                num_month_count = 0;
                tv_time.setText("全部年月记录可见");
                number_year.setValue(num_year.length);
                // The maximum drops to 1 before the one-entry month array is set, for the same
                // range rule as above.
                number_month.setMaxValue(1);
                number_month.setDisplayedValues(month);
                number_month.setMinValue(1);
                // Reset reloads at once with an empty time string, which asks for every report.
                selectQuery("");
                popupWindow.dismiss();
            }
        });
        // 确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 初始化
                num_year_count = 4;
                num_month_count = 0;
                String time = "";
                // The summary text decides the query: the all-records text sends an empty string,
                // and anything else sends the shown year-month and remembers both picker positions
                // for the next pop-up.
                if (!tv_time.getText().toString().equals("全部年月记录可见")) {
                    time = tv_time.getText().toString().replace("年", "").replace("月", "");
                    num_year_count = number_year.getValue();
                    num_month_count = number_month.getValue();

                }
                selectQuery(time);
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);//让popWindow获取焦点
        popupWindow.setOutsideTouchable(true);//点击外部popWindow消失
        popupWindow.showAsDropDown(iv_screen_button);
        // 遮罩层
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Installed before any dismissal can happen, so closing by confirm, reset or an
            // outside touch clears the layer the same way.
            @Override
            public void onDismiss() {
                // Alpha 0 hides the dim layer again; it shows while the pop-up is open.
                setBackgroundAlpha(0f);
            }
        });
        setBackgroundAlpha(1f);
    }

    // 修改滚轮分割线颜色
    private void setNumberPickerDividerColor(NumberPicker picker) {
        LinearLayout.LayoutParams pickerParams = (LinearLayout.LayoutParams) picker.getLayoutParams();
        // NumberPicker has no public setter for its divider, so its private fields are found by
        // name through reflection. If a field is not present, its loop ends without changing
        // anything.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // The divider drawable is replaced with a solid ColorDrawable of color_picker.
                    pf.set(picker, new ColorDrawable(getResources().getColor(R.color.color_picker)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // The divider height is set to 1, a raw pixel value.
                    pf.set(picker, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // 查询
    private void selectQuery(String timeStr) {
        // Uses the overload with a time string, either "yyyy-MM" or empty for all records, as
        // built by the pop-up.
        mPresenter.findAllReport(MyApplication.getInstance().getHeader(),
                MyApplication.getInstance().getMainRole().getUserInfoId(), timeStr);
    }

    // 设置遮罩层透明度
    private void setBackgroundAlpha(float bgAlpha) {
        // Only alpha changes; the layer stays in the layout and is made opaque or transparent.
        view_layer.setAlpha(bgAlpha);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The base class shows its own loading indicator, and the pull-to-refresh spinner is
        // turned off alongside it.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }
}
