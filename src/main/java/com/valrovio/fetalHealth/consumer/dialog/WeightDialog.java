/*
 * Lets the user enter a weight in a text field, with confirm and cancel controls. findViews finds
 * the three views and uses the id et_dialog_heigh within the weight layout. The fields are null
 * until it runs, so the listener setters and getText must come after it, while setText skips.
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

public class WeightDialog extends BaseDialog {
    Context mContext;
    Button btConfirm;
    ImageView ivCancel;
    public EditText etWeight;

    public WeightDialog(Context context) {
        super(context, R.style.dim_dialog);
        mContext = context;
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Non-numeric text makes Double.parseDouble throw NumberFormatException, and a zero
            // value leaves the field unchanged.
            double h = Double.parseDouble(text);
            if (etWeight != null) {
                if (h != 0) {
                    etWeight.setText(text);
                }
            }
        }
    }

    @Override
    protected void findViews() {
        ivCancel = findViewById(R.id.iv_cancel);
        etWeight = findViewById(R.id.et_dialog_heigh);
        btConfirm = findViewById(R.id.bt_login);
    }

    public String getText() {
        // Leading and trailing spaces are removed, so "  62 " returns "62".
        return etWeight.getText().toString().trim();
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
        return R.layout.dialog_weight;
    }


}
