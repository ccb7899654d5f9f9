/*
 * Help screen with no presenter: clicks on its views are routed by id to the feedback screen, to
 * closing the screen, or to HelpQuestActivity with a question number from 1 to 4.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.view.View;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.utils.ClickUtil;

public class HelpActivity extends BaseActivity {

    /**
     * Reused by every question case, which each build a fresh Intent into it before starting it.
     */
    Intent intent;

    @Override
    public int getRootViewId() {
        return R.layout.layout_help;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback:
                // Only the feedback entry is gated by ClickUtil.isClickAllowed; the other entries
                // open immediately.
                if (ClickUtil.isClickAllowed()) {
                    startActivity(new Intent(HelpActivity.this, FeedBackActivity.class));
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_quest1:
                intent = new Intent(HelpActivity.this, HelpQuestActivity.class);
                // The "quest" extra tells HelpQuestActivity which of the four questions to show.
                intent.putExtra("quest", 1);
                startActivity(intent);
                break;
            case R.id.tv_quest2:
                intent = new Intent(HelpActivity.this, HelpQuestActivity.class);
                intent.putExtra("quest", 2);
                startActivity(intent);
                break;
            case R.id.tv_quest3:
                intent = new Intent(HelpActivity.this, HelpQuestActivity.class);
                intent.putExtra("quest", 3);
                startActivity(intent);
                break;
            case R.id.tv_quest4:
                intent = new Intent(HelpActivity.this, HelpQuestActivity.class);
                intent.putExtra("quest", 4);
                startActivity(intent);
                // There is no default case, so any other id is ignored.
                break;
        }
    }
}
