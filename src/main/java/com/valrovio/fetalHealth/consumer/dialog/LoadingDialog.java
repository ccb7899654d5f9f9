/*
 * Wraps a plain Dialog that shows the progress layout full-screen, with no dim, and that the user
 * cannot cancel. The constructor builds it once, and show, dismiss and isShowing forward to it.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrovio.fetalHealth.consumer.R;

public class LoadingDialog {
    private Dialog loadingDialog;
    public LoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; setContentView below supplies the layout parameters instead.
        View v = inflater.inflate(R.layout.view_progress, null);

        LinearLayout layout = v.findViewById(R.id.dialog_view);
        loadingDialog = new Dialog(context, R.style.loadingDialog);

        loadingDialog.getWindow().setDimAmount(0.0f);//去掉背景灰色蒙板
        // Back key and outside taps do not close it, so only dismiss() does.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        loadingDialog.show();
    }

    public void dismiss() {
        // The isShowing check makes a second dismiss() call do nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return loadingDialog.isShowing();
    }
}
