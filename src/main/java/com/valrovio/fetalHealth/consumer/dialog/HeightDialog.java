/*
 * Lets the user enter a height in a text field, with confirm and cancel controls. findViews looks
 * up the three views by id. The fields are null until it has run, so setOkListener,
 * setCancelListener and getText need it first, while setText simply skips.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;

public class HeightDialog extends BaseDialog {
    Context mContext;
    Button btConfirm;
    ImageView ivCancel;
    public EditText etHeight;

    public HeightDialog(Context context) {
        super(context, R.style.dim_dialog);
        mContext = context;
    }

    @Override
    protected void findViews() {
        ivCancel = findViewById(R.id.iv_cancel);
        etHeight = findViewById(R.id.et_dialog_heigh);
        btConfirm = findViewById(R.id.bt_login);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Double.parseDouble throws NumberFormatException for non-numeric text. A zero value
            // such as "0" or "0.0" leaves the field unchanged.
            double h = Double.parseDouble(text);
            if (etHeight != null) {
                if (h != 0) {
                    etHeight.setText(text);
                }
            }
        }
    }

    public String getText() {
        // Returns the text untrimmed.
        return etHeight.getText().toString();
    }

    @Override
    protected void setWindowParam() {

    }

    public void setOkListener(View.OnClickListener listener) {
        btConfirm.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        ivCancel.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_height;
    }


}
