/*
 * Shows a message dialog whose cancel button and notice line are each shown or hidden by
 * constructor flags. The constructor binds the views and stores the message and both flags, and
 * setWindowParam applies them to the views. onStop unbinds the views, after which the setters'
 * null checks skip their work.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;

public class CommonsDialog extends BaseDialog {
    TextView titleView;
    TextView cancelBtn;
    TextView sureBtn;
    TextView tv_notice;

    @Override
    protected void setWindowParam() {
        cancelBtn.setVisibility(mShowCancelBtn ? View.VISIBLE : View.GONE);
        titleView.setText(contentMessage);
        // A false showTip hides the notice with GONE, so the notice takes no space in the layout.
        tv_notice.setVisibility(showTip ? View.VISIBLE : View.GONE);
        // Default cancel action. A non-null cancelListener passed to setListener replaces it, and
        // the later of the two calls wins.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private boolean mShowCancelBtn;
    private boolean showTip;
    private String contentMessage;

    public CommonsDialog(Context context, String message, boolean showCancelBtn, boolean showTip) {
        super(context, R.style.dim_dialog);
        ButterKnife.bind(this);
        this.mShowCancelBtn = showCancelBtn;
        this.showTip = showTip;
        this.contentMessage = message;
    }


    public void setListener(View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        if (sureListener != null && sureBtn != null) {
            sureBtn.setOnClickListener(sureListener);
        }
        if (cancelListener != null && cancelBtn != null) {
            cancelBtn.setOnClickListener(cancelListener);
        }
    }

    /**
     * Unlike the two-argument form, this passes a null listener through, which removes sureBtn's
     * click listener.
     */
    public void setListener(View.OnClickListener listener) {
        if (sureBtn != null) {
            sureBtn.setOnClickListener(listener);
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_commons;
    }
}
