/*
 * Shows article entries from an InforBean as rows with a title, a summary and a Glide-loaded
 * picture, and opens a web page for the tapped entry. The constructor flag sets the mode that
 * getItemCount reads: 0 shows at most the first two entries, and any other value shows them all.
 * setDatas replaces the bean and redraws the list, and until it is called the list is empty.
 */
package com.valrovio.fetalHealth.consumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.login.WebviewActivity;
import com.valrovio.fetalHealth.consumer.bean.InforBean;
import com.valrovio.fetalHealth.consumer.utils.Constants;

/**
 * 更多资讯适配器
 * 更多信息适配器
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.inforHolder>{

    private InforBean inforBean;
    private Context mContext;
    /**
     * Display mode taken from the constructor flag; only the value 0 applies the two-row cap.
     */
    private int type = 0;

    public InformationAdapter(Context context,int flag){
        this.mContext = context;
        this.type = flag;
    }

    public void setDatas(InforBean inforBean){
        this.inforBean = inforBean;
        notifyDataSetChanged();
    }

    @Override
    public inforHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.infor_adapter_layout,parent,false);

        return new inforHolder(view);
    }

    @Override
    public void onBindViewHolder(inforHolder holder, final int position) {
        // Rows can only exist once a bean is set, but binding still skips a bean whose detail list
        // is null.
        if (inforBean != null && inforBean.getDetails() != null){

            holder.tv_infor_title.setText(inforBean.getDetails().get(position).getTitle());//更多信息标题
            holder.tv_infor_content.setText(inforBean.getDetails().get(position).getSummary());//更多信息内容
            Glide.with(mContext)
                    .load(inforBean.getDetails().get(position).getPicture())
                    .into(holder.iv_infor_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page address is built from the entry's id, so id 7 gives the online base
                    // address followed by /image/embryo/index.html?id=7.
                    String url = Constants.BASE_URL_ONLINE + "/image/embryo/index.html?id=" + inforBean.getDetails().get(position).getId();
                    WebviewActivity.startAction(mContext,url);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // In mode 0 the count is the smaller of the detail count and 2: five details give 2 rows,
        // one detail gives 1 row, and no bean gives 0.
        if (type == 0){
            if (inforBean != null && inforBean.getDetails().size() <= 2){
                return inforBean.getDetails().size();
            }else if (inforBean != null){
                return 2;
            }else{
                return 0;
            }
        }else{
            // Every detail row; none before setDatas supplies the bean.
            return inforBean != null ? inforBean.getDetails().size() : 0;
        }
    }

    static class inforHolder extends RecyclerView.ViewHolder {
        private TextView tv_infor_title;
        private TextView tv_infor_content;
        private ImageView iv_infor_img;
        inforHolder(View view) {
            super(view);
            tv_infor_title = view.findViewById(R.id.tv_infor_title);
            tv_infor_content = view.findViewById(R.id.tv_infor_content);
            iv_infor_img = view.findViewById(R.id.iv_infor_img);
        }
    }
}
