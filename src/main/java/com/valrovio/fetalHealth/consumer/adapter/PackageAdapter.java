/*
 * Lists value-added packages, each with a name, a number and a tappable ready or not-ready label.
 * setDataList supplies the beans and redraws, and each bind styles the label from the bean's
 * isprepare flag. Tapping the label flips that flag in the shared bean and tells the registered
 * listener the row and its new state. It then restyles the label in place rather than rebinding
 * the row.
 */
package com.valrovio.fetalHealth.consumer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.PackageDataBean;

import java.util.List;

/**
 * 增值包列表
 */

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageHolder> {


    private List<PackageDataBean> DataList;
    /**
     * This has to be set before any label is tapped, because the click handler calls it without a
     * null check.
     */
    private OnItemClickListener onItemClickListener = null;
    public void setDataList(List<PackageDataBean> list) {
        this.DataList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){

        this.onItemClickListener = listener;

    }
    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.package_adapter_layout,parent,false);
        return new PackageHolder(view);
    }

    @Override
    public void onBindViewHolder(final PackageHolder packageHolder, final int position) {

        packageHolder.tv_name.setText(DataList.get(position).getName());//姓名

        packageHolder.tv_number.setText(DataList.get(position).getNumber());

        // Ready rows get the prepare_bg background with white text, and not-ready rows get
        // prepare_no_bg with red text; the click handler applies the same pairs.
        if (DataList.get(position).isIsprepare()){
            //已准备
            packageHolder.tv_prepare.setText("已准备");
            packageHolder.tv_prepare.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.prepare_bg));
            packageHolder.tv_prepare.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
        }else {
            //未准备
            packageHolder.tv_prepare.setText("未准备");
            packageHolder.tv_prepare.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.prepare_no_bg));
            packageHolder.tv_prepare.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color_red));
        }

        // The bean is changed before the listener runs, so the listener already sees the new flag.
        // The label is then updated directly, because no notify call follows.
        packageHolder.tv_prepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DataList.get(position).isIsprepare()){
                    //已准备
                    DataList.get(position).setIsprepare(false);
                    onItemClickListener.onItemClickListener(position,false);
                    packageHolder.tv_prepare.setText("未准备");
                    packageHolder.tv_prepare.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.prepare_no_bg));
                    packageHolder.tv_prepare.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color_red));
                }else {
                    //未准备
                    DataList.get(position).setIsprepare(true);
                    onItemClickListener.onItemClickListener(position,true);
                    packageHolder.tv_prepare.setText("已准备");
                    packageHolder.tv_prepare.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.prepare_bg));
                    packageHolder.tv_prepare.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list there are no rows, so binding never reads a null list.
        if (DataList != null){
            return DataList.size();
        }else{
            return 0;
        }
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_number,tv_prepare;

        public PackageHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_number = view.findViewById(R.id.tv_number);
            tv_prepare = view.findViewById(R.id.tv_prepare);
        }
    }

    /**
     * Callback for the ready label: position is the tapped row and Prepare is the flag value just
     * stored in that row's bean, so tapping a ready row reports false.
     */
    public interface OnItemClickListener {

        void onItemClickListener(int position,boolean Prepare);

    }
}
