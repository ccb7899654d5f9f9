/*
 * Edits a name passed in through the "name" extra and returns the trimmed result under the same
 * key with RESULT_OK. getIntentData preloads et_name, a text watcher caps what is typed by a
 * weighted length, and onViewClicked handles back, clear and save. Back finishes without calling
 * setResult, so the caller sees no new name.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

public class ModifyNameActivity extends BaseActivity {
    EditText et_name;


    @Override
    public int getRootViewId() {
        return R.layout.activity_name_modify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // et_name must already be bound here, since the extra is written straight into it.
        String username = getIntent().getStringExtra("name");
        et_name.setText(username);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                hideKeyboard(et_name);
                finish();
                break;
            case R.id.tv_chear:
                // Clearing only empties the field; the screen stays open.
                et_name.setText("");
                break;
            case R.id.bt_login:
                // Whitespace-only input counts as empty because the text is trimmed before the
                // check.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    Toast.makeText(mContext, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("name", et_name.getText().toString().trim());
                setResult(RESULT_OK, intent);
                hideKeyboard(et_name);
                finish();
                break;

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the field itself rather than s, so the count runs on the
                // current trimmed text.
                Editable editable = et_name.getText();
                String newStr = editable.toString().trim();
                int selEndIndex = Selection.getSelectionEnd(editable);
                // characters from ' ' to 'z' count as 1, all others as 2; at most 15 in total
                int charCount = 0;
                // Worked example: fourteen letters followed by a Chinese character give 14 + 2 =
                // 16 > 15 at i = 14, so substring(0, 14) keeps just the fourteen letters.
                for (int i = 0; i < newStr.length(); i++) {
                    char c = newStr.charAt(i);
                    if (c >= ' ' && c <= 'z') {
                        charCount++;
                    } else {
                        charCount += 2;
                    }

                    if (charCount > 15) {
                        // setText fires this watcher again on the shorter text, which now totals
                        // at most 15, so the loop ends without another cut. The cut also drops any
                        // leading or trailing spaces, because newStr was trimmed.
                        String str = newStr.substring(0, i);
                        et_name.setText(str);
                        editable = et_name.getText();

                        int newlen = editable.length();
                        //截取长度 光标位置超过截取长度则光标置于最后
                        if (selEndIndex > newlen) {
                            selEndIndex = editable.length();
                        }
                        //设置光标位置
                        Selection.setSelection(editable, selEndIndex);
                        // Stops counting after the first cut, since newStr still holds the old,
                        // longer text.
                        break;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
