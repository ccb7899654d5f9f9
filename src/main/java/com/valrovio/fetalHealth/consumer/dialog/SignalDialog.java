/*
 * Dialog showing the main role's avatar with a cancel area. The one-argument constructor blocks
 * dismissal by an outside touch, binds the views and loads the avatar. The themed constructor
 * neither binds the views nor loads the avatar.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;
import com.valrovio.fetalHealth.consumer.base.MyApplication;

public class SignalDialog extends BaseDialog {
    LinearLayout llCancel;
    ImageView ivHead;

    public SignalDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        RequestOptions circleOptions = RequestOptions.bitmapTransform(
                new CircleCrop());
        // Crops the avatar to a circle. head_default is shown when the avatar address is null
        // (fallback) or when the load fails (error).
        Glide.with(context).load(MyApplication.getInstance().getMainRole().getAvatar())
                .apply(circleOptions).fallback(R.mipmap.head_default).error(R.mipmap.head_default).into(ivHead);

    }

    /**
     * Leaves llCancel and ivHead null, so setListener does nothing for dialogs made this way.
     */
    public SignalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(View.OnClickListener listener) {
        if (listener != null && llCancel != null) {
            llCancel.setOnClickListener(listener);
        }
    }


    @Override
    protected void setWindowParam() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_signal;
    }
}
