/*
 * Shows a message dialog with a confirm button, an optional cancel button and a notice line, and
 * can turn part of the message into a link. The constructor binds the views and stores the message
 * and cancel flag, and setWindowParam copies them onto the views. onStop unbinds the views, after
 * which the null checks in the setters skip their work.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.login.WebviewActivity;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;

public class CommonDialog extends BaseDialog {
    TextView titleView;
    TextView cancelBtn;
    TextView sureBtn;
    TextView tv_notice;

    @Override
    protected void setWindowParam() {
        cancelBtn.setVisibility(mShowCancelBtn ? View.VISIBLE : View.GONE);
        titleView.setText(contentMessage);
        tv_notice.setVisibility(View.VISIBLE);

        // Default cancel action; a non-null cancelListener given to setListener replaces it, so
        // the later of the two calls decides what cancel does.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private boolean mShowCancelBtn;
    private String contentMessage;

    public CommonDialog(Context context, String message, boolean showCancelBtn) {
        super(context, R.style.dim_dialog);
        ButterKnife.bind(this);
        this.mShowCancelBtn = showCancelBtn;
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

    public void setListener(View.OnClickListener listener) {
        if (listener != null && sureBtn != null) {
            sureBtn.setOnClickListener(listener);
        }
    }

    /**
     * Writes to tv_notice, while the constructor's message goes to titleView.
     */
    public void setTitle(String title) {
        if (tv_notice != null) {
            tv_notice.setText(title);
        }
    }

    public void setSpan() {
        //先将string变为SpannableString
        SpannableStringBuilder spannableString = new SpannableStringBuilder(titleView.getText().toString());
        // Without LinkMovementMethod the span is still drawn, but taps on it never reach
        // TextClick.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        //给下标29到35之间的字符设置ClickableSpan
        spannableString.setSpan(new TextClick(), 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
    }

    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext.getResources().getColor(R.color.color_product_temp));//设置文字颜色
            ds.setUnderlineText(false);//设置无下划线
        }

        //点击后的动作
        @Override
        public void onClick(View widget) {
            // Opens WebviewActivity on a fixed page address through the dialog's mContext.
            WebviewActivity.startAction(mContext, "http://health.example/privacy.html");
        }
    }

    /**
     * Only sureBtn is null-checked. The binder sets and clears all four fields together, so
     * cancelBtn is present whenever sureBtn is.
     */
    public void setKeyContent(String cancel, String confirm) {
        if (sureBtn != null) {
            sureBtn.setText(confirm);
            cancelBtn.setText(cancel);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void findViews() {

    }
}
