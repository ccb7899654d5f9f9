/*
 * A screen where the user picks one of three feedback categories, types a message and submits it
 * through FeedBackPresent. Clicks wired by the view binder all land in onViewClicked. That method
 * records the category and restyles the options, closes the screen, or calls saveFeedBack.
 * saveFeedBack checks that a category is chosen and the text is not blank before passing the
 * header, the user info id, the type and the trimmed text to the presenter. The saveFeedback
 * callback then closes the screen. A text watcher keeps the input under a weighted length limit.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.intefaceview.FeedbackView;
import com.valrovio.fetalHealth.consumer.presenter.FeedBackPresent;

public class FeedBackActivity extends BaseActivity<FeedBackPresent> implements FeedbackView {
    TextView tv_type1;
    TextView tv_type2;
    TextView tv_type3;
    EditText et_feedback;
    /**
     * A value of -1 means no category has been picked, and saveFeedBack refuses to submit while it
     * holds.
     */
    private int feedbackType = -1;

    @Override
    public int getRootViewId() {
        // The soft input mode is set while the base class asks for the layout id, so the keyboard
        // pans the window instead of resizing it.
        getWindow().setSoftInputMode(                //软键盘弹出时平移界面
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedBackPresent createPresenter() {
        return new FeedBackPresent();
    }

    @Override
    protected void initData() {
        super.initData();
        feedbackType=-1;
    }

    @Override
    protected void initListener() {
        super.initListener();
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //最大字数 300
                int MAX_COUNT = 600;
                // The text is read back from the field and trimmed, so leading and trailing
                // whitespace does not count toward the limit. If truncation happens, the rewritten
                // text loses that whitespace too.
                Editable editable = et_feedback.getText();
                String newStr = editable.toString().trim();
                //光标位置
                int selEndIndex = Selection.getSelectionEnd(editable);

                //空格到z的字符计1，其余字符计2，超出部分截掉
                int calculateLength = 0;
                for (int i = 0; i < newStr.length(); i++) {
                    char temp = newStr.charAt(i);
                    // The range runs from space up to 'z' and covers digits, ASCII letters and
                    // most ASCII punctuation. '{', '|', '}', '~' and every non-ASCII character
                    // cost 2. Example: 598 ASCII characters and then one Chinese character reach
                    // exactly 600, which is allowed. One more letter makes 601, so the text is cut
                    // to its first 599 characters.
                    if (temp <= 'z' && temp >= ' ') {
                        calculateLength = calculateLength + 1;
                    } else {
                        calculateLength = calculateLength + 2;
                    }

                    if (calculateLength > MAX_COUNT) {
                        newStr = newStr.substring(0, i);
                        // setText fires onTextChanged again. The shortened text is already within
                        // the limit, so that nested pass finds nothing to cut.
                        et_feedback.setText(newStr);
                        // The editable is fetched again because setText has replaced the content
                        // the old reference pointed to.
                        editable = et_feedback.getText();
                        //新字符串的最大长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideKeyboard(et_feedback);
                finish();
                break;
            case R.id.tv_feedback:
                saveFeedBack();
                break;
            case R.id.tv_type1:
                // Each type case highlights only the tapped option with prepare_no_bg and
                // item_red, and resets the other two to the gray border and radioText. Exactly one
                // option looks selected after a tap.
                feedbackType=1;
                tv_type1.setBackgroundResource(R.drawable.prepare_no_bg);
                tv_type2.setBackgroundResource(R.drawable.gray_border_bg);
                tv_type3.setBackgroundResource(R.drawable.gray_border_bg);
                tv_type1.setTextColor(getResources().getColor(R.color.item_red));
                tv_type2.setTextColor(getResources().getColor(R.color.radioText));
                tv_type3.setTextColor(getResources().getColor(R.color.radioText));
                break;
            case R.id.tv_type2:
                feedbackType=2;
                tv_type1.setBackgroundResource(R.drawable.gray_border_bg);
                tv_type2.setBackgroundResource(R.drawable.prepare_no_bg);
                tv_type3.setBackgroundResource(R.drawable.gray_border_bg);
                tv_type2.setTextColor(getResources().getColor(R.color.item_red));
                tv_type1.setTextColor(getResources().getColor(R.color.radioText));
                tv_type3.setTextColor(getResources().getColor(R.color.radioText));
                break;
            case R.id.tv_type3:
                feedbackType=3;
                tv_type1.setBackgroundResource(R.drawable.gray_border_bg);
                tv_type2.setBackgroundResource(R.drawable.gray_border_bg);
                tv_type3.setBackgroundResource(R.drawable.prepare_no_bg);
                tv_type3.setTextColor(getResources().getColor(R.color.item_red));
                tv_type1.setTextColor(getResources().getColor(R.color.radioText));
                tv_type2.setTextColor(getResources().getColor(R.color.radioText));
                break;
        }
    }

    //保存反馈
    private void saveFeedBack() {
        // The category is checked before the text, so pressing submit with nothing filled in shows
        // the category prompt first.
        if(feedbackType==-1){
            showMessage("请选择反馈类型");
            return;
        }
        if(TextUtils.isEmpty(et_feedback.getText().toString().trim())){
            showMessage("反馈内容不能为空");
            return;
        }
        // The text is read and trimmed again, so what is sent is the same trimmed text that just
        // passed the blank check.
        mPresenter.saveFeedback(MyApplication.getInstance().getHeader(),MyApplication.getInstance().getMainRole().getUserInfoId()
        ,2,feedbackType,et_feedback.getText().toString().trim());
    }

    @Override
    public void saveFeedback() {
        hideKeyboard(et_feedback);
        showMessage("反馈成功");
finish();
    }
}
