/*
 * Bottom sheet offering camera, album and cancel choices. findViews looks up the views and
 * installs default listeners that dismiss the sheet on a tap of the background area or of cancel.
 * Callers then attach the camera and album actions, and may replace the dismiss behaviour.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;

public class PhotoDialog extends BaseDialog {
    private LinearLayout all_click;
    private TextView tv_camera;
    private TextView tv_album;
    private TextView tv_cancle;

    public PhotoDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected void findViews() {
        all_click = findViewById(R.id.all_click);
        tv_camera = findViewById(R.id.tv_camera);
        tv_album = findViewById(R.id.tv_album);
        tv_cancle = findViewById(R.id.tv_cancle);

        // Listeners are installed here because the views exist only after the lookups above.
        addListeners();
    }

    private void addListeners() {
        all_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }

    /**
     * Replaces both default dismiss listeners, so the given listener must call dismiss itself if
     * the sheet should close.
     */
    public void setDismissListener(View.OnClickListener listener) {
        all_click.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
    }

    /**
     * Must be called after findViews, because tv_camera is null until then; the same holds for
     * setAlbumListener.
     */
    public void setCameraListener(View.OnClickListener listener) {
        tv_camera.setOnClickListener(listener);
    }

    public void setAlbumListener(View.OnClickListener listener) {
        tv_album.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo_layout;
    }


}
