/*
 * Lists chart view options, each with a select icon, a label and a move button. setDatas stores
 * the list and the Context used to load drawables, then redraws. Taps are not applied here: the
 * move button reports onItemMoveClick and the select icon reports onItemSelectClick, so the caller
 * has to change the list and refresh the adapter itself. The row labelled 胎心率曲线 is fixed: it
 * always shows its own icon, and its select taps are dropped.
 */
package com.valrovio.fetalHealth.consumer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.bean.viewSetBean;

import java.util.List;

/**
 * 视图设置适配器
 */
public class viewSetAdapter extends RecyclerView.Adapter<viewSetAdapter.viewSet> {

    private List<viewSetBean> viewSetList;
    private Context mContext;

    public void setDatas(Context context,List<viewSetBean> viewSetList){
        this.viewSetList = viewSetList;
        this.mContext = context;
        notifyDataSetChanged();
    }

    @Override
    public viewSet onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_view_set_adapter,parent,false);
        return new viewSet(view);
    }

    @Override
    public void onBindViewHolder(viewSet holder, final int position) {
        if (viewSetList != null && viewSetList.size() > 0){

            // Matching is by exact label text, so the fixed row is recognised only when its
            // content equals 胎心率曲线.
            if (viewSetList.get(position).getContent().equals("胎心率曲线")){
                //胎心率曲线
                holder.iv_select_icon.setImageResource(R.mipmap.heart_rate_select_icon);
            }else{
                if (viewSetList.get(position).getIsSelect()){
                    holder.iv_select_icon.setImageResource(R.mipmap.view_select_icon);
                }else{
                    holder.iv_select_icon.setImageResource(R.mipmap.view_no_select_icon);
                }
            }
            holder.tv_select_content.setText(viewSetList.get(position).getContent());

            // isBottom picks the move button: true shows 排列置底 with the move-up icon, and false
            // shows 排列上移 with the move-on icon.
            if (viewSetList.get(position).getIsBottom()){
                //排列置底
                Drawable icon_bottom = mContext.getResources().getDrawable(R.mipmap.view_move_up_icon);
                holder.tv_move_icon.setText("排列置底");
                holder.tv_move_icon.setCompoundDrawablesWithIntrinsicBounds(icon_bottom,null,null,null);

            }else{
                //排列上移
                Drawable icon_move = mContext.getResources().getDrawable(R.mipmap.view_move_on_icon);
                holder.tv_move_icon.setText("排列上移");
                holder.tv_move_icon.setCompoundDrawablesWithIntrinsicBounds(icon_move,null,null,null);

            }

            // Handlers are attached on each bind and replace those from the row this holder last
            // showed, so the position they report belongs to the current row.
            holder.tv_move_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemMoveClick(position);
                }
            });

            holder.iv_select_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!viewSetList.get(position).getContent().equals("胎心率曲线")){
                        onItemClickListener.onItemSelectClick(position);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        if (viewSetList != null){
            return viewSetList.size();
        }else{
            return 0;
        }
    }

    static class viewSet extends RecyclerView.ViewHolder{

        ImageView iv_select_icon;
        TextView tv_select_content,tv_move_icon;

        viewSet(View itemView) {
            super(itemView);
            iv_select_icon = itemView.findViewById(R.id.iv_select_icon);
            tv_select_content = itemView.findViewById(R.id.tv_select_content);
            tv_move_icon = itemView.findViewById(R.id.tv_move_icon);
        }
    }

    /**
     * This has to be set before the first tap, because both click handlers call it without a null
     * check.
     */
    private OnItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener listener){

        this.onItemClickListener = listener;

    }
    /**
     * Both callbacks pass only the row position, so the listener has to read the viewSetBean from
     * its own list before reordering or toggling it.
     */
    public interface OnItemClickListener {

        void onItemMoveClick(int position);
        void onItemSelectClick(int position);

    }
}
