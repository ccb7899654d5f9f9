/*
 * Lists prenatal check-ups from PrenatalManualBean items and opens PrenatalDetailActivity for the
 * tapped one. setDatdList stores both the list and the Context, and the Context is later used for
 * colours and for starting the activity, so the two are supplied together. Each row shows its
 * expected-date text, highlighted when ExpectedDateUtils judges the row's time to be the current
 * inspection.
 */
package com.valrovio.fetalHealth.consumer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.PrenatalDetailActivity;
import com.valrovio.fetalHealth.consumer.bean.PrenatalManualBean;
import com.valrovio.fetalHealth.consumer.utils.ExpectedDateUtils;

import java.io.Serializable;
import java.util.List;

public class PrenatalManuslAdapter extends RecyclerView.Adapter<PrenatalManuslAdapter.PrenatalHolder> {

    private List<PrenatalManualBean> beanList;
    /**
     * Set only through setDatdList, and rows exist only after that call, so binding never sees it
     * unset.
     */
    private Context mContext;

    public void setDatdList(Context context,List<PrenatalManualBean> list) {
        this.mContext = context;
        this.beanList = list;
        notifyDataSetChanged();
    }

    @Override
    public PrenatalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_prenatal_manusl,parent,false);
        return new PrenatalHolder(view);
    }

    @Override
    public void onBindViewHolder(PrenatalHolder holder, final int position) {
        // A current inspection is prefixed with 本次 and shown in red, and any other row shows the
        // plain expected date in black.
        if (ExpectedDateUtils.isCurrentInspection(beanList.get(position).getTime())){
            holder.tv_pregnancy_cycle.setText("本次 " + beanList.get(position).getExpectedDate());
            holder.tv_pregnancy_cycle.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
        }else {
            holder.tv_pregnancy_cycle.setText(beanList.get(position).getExpectedDate());
            holder.tv_pregnancy_cycle.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // The number and the time are joined with nothing between them.
        holder.tv_prenatal_time.setText(beanList.get(position).getNumber() + beanList.get(position).getTime());
        holder.tv_content.setText(beanList.get(position).getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,PrenatalDetailActivity.class);
                // The cast needs the bean class to implement Serializable, or it throws
                // ClassCastException; the bean is passed under the key PrenatalDetail.
                intent.putExtra("PrenatalDetail" , (Serializable) beanList.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (beanList != null){
            return beanList.size();
        }else {
            return 0;
        }
    }

    static class PrenatalHolder extends RecyclerView.ViewHolder {
        private TextView tv_pregnancy_cycle,tv_prenatal_time,tv_content;
        PrenatalHolder(View view) {
            super(view);
            tv_pregnancy_cycle = view.findViewById(R.id.tv_pregnancy_cycle);
            tv_prenatal_time = view.findViewById(R.id.tv_prenatal_time);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

}
