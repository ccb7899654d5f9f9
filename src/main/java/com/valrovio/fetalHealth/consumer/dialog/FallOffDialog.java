/*
 * Shows which electrode positions have come off, together with a matching prompt.
 * setElectrodeState takes one state per position, shows or hides that position's marker image, and
 * records the result in the four flags. It then builds the title text from the detached positions.
 * The views come from ButterKnife binding in the constructor, and the caller supplies the cancel
 * layout's action through setListener.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;

public class FallOffDialog extends BaseDialog {
    ImageView iv_fall_off_bottom;
    ImageView iv_fall_off_left;
    ImageView iv_fall_off_right;
    ImageView iv_fall_off_below;
    ImageView iv_fall_off_top;
    TextView tv_title;
    LinearLayout ll_cancel;

    boolean topOff = false;//顶部是否脱落
    boolean leftOff = false;//左侧是否脱落
    boolean rightOff = false;//右侧是否脱落
    boolean bottomOff = false;//尾部是否脱落

    public FallOffDialog(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    public void setListener(View.OnClickListener listener) {
        if (listener != null && ll_cancel != null) {
            ll_cancel.setOnClickListener(listener);
        }
    }

    public void setElectrodeState(int right, int top, int left, int bottom) {
        // sum counts the detached positions, and str collects their labels, each followed by the
        // separator "、".
        int sum = 0;
        String str = "";
        // Only the value 1 counts as attached; 0, 2 or any other value shows the marker and counts
        // as detached.
        if (right == 1) {
            iv_fall_off_right.setVisibility(View.GONE);
            rightOff = false;
        } else {
            iv_fall_off_right.setVisibility(View.VISIBLE);
            rightOff = true;
            sum++;
            str = str + "左侧" + "、";
        }
        if (top == 1) {
            iv_fall_off_top.setVisibility(View.GONE);
            topOff = false;
        } else {
            iv_fall_off_top.setVisibility(View.VISIBLE);
            topOff = true;
            sum++;
            str = str + "顶部" + "、";
        }

        if (left == 1) {
            iv_fall_off_left.setVisibility(View.GONE);
            leftOff = false;
        } else {
            iv_fall_off_left.setVisibility(View.VISIBLE);
            leftOff = true;
            sum++;
            str = str + "右侧" + "、";
        }

        if (bottom == 1) {
            iv_fall_off_bottom.setVisibility(View.GONE);
            bottomOff = false;
        } else {
            iv_fall_off_bottom.setVisibility(View.VISIBLE);
            bottomOff = true;
            sum++;
            str = str + "尾部" + "、";
        }

        // str is empty exactly when sum is 0, so the branches below see a sum from 1 to 4. For
        // right=0, top=1, left=1, bottom=0, sum is 2 and str is "左侧、尾部、". Dropping the last
        // character gives "左侧、尾部", and the two-position message follows it.
        if (str.length() > 0) {
            String prefix = str.substring(0, str.length() - 1);
            if (sum == 1) {
                tv_title.setText(prefix + "一处电极脱落，请及时粘贴");
            } else if (sum == 2) {
                tv_title.setText(prefix + "两处电极脱落，请及时粘贴");
            } else if (sum == 3) {
                tv_title.setText(prefix + "三处电极脱落，请及时粘贴");
            } else if (sum == 4) {
                tv_title.setText(prefix + "四处电极脱落，请及时粘贴");
            }
        } else {
            tv_title.setText("未检测到电极脱落");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fall_off;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setWindowParam() {

    }
}
