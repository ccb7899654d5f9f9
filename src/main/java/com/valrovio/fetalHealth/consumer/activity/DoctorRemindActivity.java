/*
 * Lists either doctor reminders or system messages for the current user, as stored in
 * messageDataBase, and lets the user mark them read. initData uses the "type" extra to choose the
 * query and the title, shows an empty label when nothing is found, and hands the list to the
 * nested Adapter. A tapped row calls back into the activity through ItemOnclickInterface. A system
 * message is marked read and the list is queried again. A doctor message first asks
 * DoctorRemindPresent for its report, and onReport then marks it read, opens MonitorReportActivity
 * and refreshes the list. Both read paths raise static refresh flags on MessageActivity and
 * MineFragment.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;
import com.valrovio.fetalHealth.consumer.intefaceview.DoctorRemindView;
import com.valrovio.fetalHealth.consumer.intefaceview.ItemOnclickInterface;
import com.valrovio.fetalHealth.consumer.presenter.DoctorRemindPresent;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import java.util.List;

/**
 * 问医提醒
 */
public class DoctorRemindActivity extends BaseActivity<DoctorRemindPresent> implements ItemOnclickInterface, DoctorRemindView {

    /**
     * These four views are set by DoctorRemindActivity$$ViewBinder, which is why they are not
     * private; they become null after unbind.
     */
    RecyclerView recycleView;
    TextView tvTitle;
    TextView tv_emity;
    RelativeLayout back;

    private Adapter adapter;
    /**
     * Holds the rows currently shown. After a read it is replaced by a fresh query rather than
     * edited, and must then be passed to the adapter again.
     */
    private List<messageDataBase> messageData;
    /**
     * 0 selects doctor reminders and any other value selects system messages. The same value goes
     * to the adapter, so the icons and click routes match the query.
     */
    private int type;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected void init() {
        super.init();
        // A RecyclerView lays out no rows until it has a layout manager, so one is set here before
        // initData attaches the adapter.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extra is absent, getIntExtra returns 0, so the screen falls back to doctor
        // reminders.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // Doctor reminders are filtered by the main role's userInfoId, while the system
            // message query takes no user argument.
            messageData = messageDataBase.queryDoctorMessageByUserInfoId(MyApplication.getInstance().getMainRole().getUserInfoId());
            tvTitle.setText("问医提醒");
        } else {
            messageData = messageDataBase.querySysMessageByUserInfoId();
            tvTitle.setText("系统消息");
        }

        // An empty result shows the tv_emity label; otherwise the label is hidden.
        if (messageData.size() <= 0) {
            tv_emity.setVisibility(View.VISIBLE);
        } else {
            tv_emity.setVisibility(View.GONE);
        }

        adapter = new Adapter();
        // The list is set before setAdapter, because getItemCount reads it and it starts out null
        // inside the adapter.
        adapter.setMessageData(messageData, type);
        adapter.setItemOnclickInterface(this);
        recycleView.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected DoctorRemindPresent createPresenter() {
        return new DoctorRemindPresent();
    }

    @Override
    public void onDoctorMessageClick(messageDataBase messageDataBase) {
        // A doctor reminder is not marked read here. The presenter is asked for its report by
        // reportCode, using the app header and user id, and the read and refresh steps live in
        // onReport.
        mPresenter.findReport(MyApplication.getInstance().getHeader(), MyApplication.getInstance().getMainRole().getUserInfoId(), messageDataBase.getReportCode());
    }

    @Override
    public void onMessageClick(messageDataBase messageDataBase) {
        // The parameter shadows the class name messageDataBase, so the next two calls are written
        // against the clicked item. querySysMessageByUserInfoId is called through the class in
        // initData, and it still reloads the full system message list.
        Toast.makeText(mContext, "已读", Toast.LENGTH_SHORT).show();
        messageDataBase.setSysMessageReadStatus(messageDataBase.getMessageId());
        messageData = messageDataBase.querySysMessageByUserInfoId();
        // Both read paths set these static flags, so MessageActivity and MineFragment know to
        // reload.
        MessageActivity.isRefresh = true;
        MineFragment.shouldLoad = true;
        // messageData now points to a new list, so it has to be handed over again; setMessageData
        // also calls notifyDataSetChanged so the row redraws grey.
        adapter.setMessageData(messageData,type);
    }

    @Override
    public void onReport(ReportBean bean) {
        // The doctor reminder is marked read by the report's code before the list is queried
        // again.
        messageDataBase.setDoctorMessageReadStatus(bean.getReportCode());
        messageData = messageDataBase.queryDoctorMessageByUserInfoId(MyApplication.getInstance().getMainRole().getUserInfoId());
        MessageActivity.isRefresh = true;
        MineFragment.shouldLoad = true;
        Intent intent = new Intent(this, MonitorReportActivity.class);
        // For this putExtra overload to compile, ReportBean must be Parcelable or Serializable;
        // MonitorReportActivity reads it under the key "reportBean".
        intent.putExtra("reportBean", bean);
        startActivity(intent);
        // The adapter is refreshed after the report screen starts, so the row is already grey when
        // the user returns.
        adapter.setMessageData(messageData, type);
    }

    /**
     * A static nested adapter that holds no activity reference. Clicks reach the activity only
     * through the ItemOnclickInterface it is given.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.viewHolder> {

        private List<messageDataBase> messageData;
        private int messageType;
        private ItemOnclickInterface itemOnclickInterface;

        /**
         * Replaces the whole list and type and redraws every row, rather than signalling
         * single-row changes.
         */
        void setMessageData(List<messageDataBase> messageData, int messageType) {
            this.messageData = messageData;
            this.messageType = messageType;
            notifyDataSetChanged();
        }

        void setItemOnclickInterface(ItemOnclickInterface itemOnclickInterface) {

            this.itemOnclickInterface = itemOnclickInterface;
        }

        @Override
        public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item, parent, false);
            return new viewHolder(view);
        }

        @Override
        public void onBindViewHolder(viewHolder holder, final int position) {
            // Type 0 puts the doctor icon to the left of the title; any other type gets the mail
            // icon.
            if (messageType == 0) {
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.doctor_icon);
                holder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.email_icon);
                holder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // Read rows are grey; unread rows get the layout's colour back, as a reused row may
            // have been grey.
            if (messageData.get(position).isRead()) {
                holder.title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color999));
                holder.content.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color999));
                holder.time.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color999));
            } else {
                holder.title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_main));
                holder.content.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_main));
                holder.time.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_main));
            }
            holder.title.setText(messageData.get(position).getTitle());
            holder.content.setText(messageData.get(position).getContent());
            // createTime is formatted by TimeUtil.stampToDate with the pattern shown, giving a
            // date followed by hours and minutes.
            holder.time.setText(TimeUtil.stampToDate(messageData.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));

            // A new listener is made on each bind, capturing that bind's position. Clicks go to
            // onDoctorMessageClick for type 0 and to onMessageClick otherwise.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageType == 0) {
                        itemOnclickInterface.onDoctorMessageClick(messageData.get(position));
                    } else {
                        itemOnclickInterface.onMessageClick(messageData.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list, so setMessageData must have run before the
            // adapter is attached.
            return messageData.size();
        }

        /**
         * Caches the three text views of message_adapter_item, so onBindViewHolder does not look
         * them up each time.
         */
        static class viewHolder extends RecyclerView.ViewHolder {

            TextView title, time, content;

            viewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.tv_title);
                time = view.findViewById(R.id.tv_time);
                content = view.findViewById(R.id.tv_content);
            }
        }
    }

    @Override
    public int getRootViewId() {
        // This layout is the one the binder searches for recycle_view, tv_title_content, tv_emity
        // and back.
        return R.layout.activity_doctor_remind;
    }

    @Override
    protected boolean isImmersionBarTransparent() {
        return true;
    }
}
