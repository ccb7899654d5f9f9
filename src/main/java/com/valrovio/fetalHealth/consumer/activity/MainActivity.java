package com.valrovio.fetalHealth.consumer.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.login.LoginActivity;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.TokenBean;
import com.valrovio.fetalHealth.consumer.fragment.FoundFragment;
import com.valrovio.fetalHealth.consumer.fragment.HomeFragment;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;
import com.valrovio.fetalHealth.consumer.fragment.RecordFragment;
import com.valrovio.fetalHealth.consumer.intefaceview.MainView;
import com.valrovio.fetalHealth.consumer.presenter.MainPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;

/**
 * 主页: the four tabs (首页, 记录, 发现, 我的) in one container, switched with hide/show so that
 * each fragment keeps its state and gets onHiddenChanged. Starts the measurement side and
 * refreshes the access token.
 */
public class MainActivity extends BaseActivity<MainPresent> implements MainView, View.OnClickListener {

    /**
     * Request code with which ChMeasureController.init asks for the storage permission.
     */
    private static final int REQUEST_STORAGE = 1;

    private TextView[] mTabs;
    private Fragment[] mFragments;
    /**
     * Index of the shown tab, -1 before the first one is shown.
     */
    private int mCurrentIndex = -1;

    @Override
    protected MainPresent createPresenter() {
        return new MainPresent();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_record),
                findViewById(R.id.tv_tab_found), findViewById(R.id.tv_tab_mine)};
        // Created once. showTab adds each fragment the first time it is shown, and after that only
        // hides and shows it.
        mFragments = new Fragment[]{new HomeFragment(), new RecordFragment(), new FoundFragment(), new MineFragment()};
    }

    @Override
    protected void initData() {
        super.initData();
        // Started before the tabs. If it asks for the storage permission, the grant comes back to
        // permissionSuccess.
        ChMeasureController.getInstance().init(this);
        // Set from the stored token right away, so the first tab's requests do not wait for the
        // refresh below.
        MyApplication.getInstance().setHeader("bearer " + SPUtils.getAccessToken(mContext));
        showTab(0);
        // On success getToken stores the new tokens; on failure getTokenFailed logs the user out.
        mPresenter.getToken(Constants.CLIENT_AUTHORIZATION, SPUtils.getRefreshToken(mContext), "refresh_token");
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs are matched by identity, so a view that is not in mTabs changes nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                showTab(i);
            }
        }
    }

    /**
     * Hides the shown fragment and shows (adding it the first time) the one of the given tab.
     */
    private void showTab(int index) {
        // Tapping the shown tab again does nothing, so no empty transaction is committed.
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragments[mCurrentIndex]);
        }
        // A fragment that is already added can only be shown; adding it a second time throws.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.fl_main_content, mFragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.item_red : R.color.radioText));
        }
        // Updated only after the transaction, so the hide above targets the tab shown before.
        mCurrentIndex = index;
    }

    @Override
    public void getToken(TokenBean tokenBean) {
        // Both returned tokens are stored, so the next refresh uses the new refresh token.
        SPUtils.setAccessToken(mContext, tokenBean.getAccessToken());
        SPUtils.setRefreshToken(mContext, tokenBean.getRefreshToken());
        MyApplication.getInstance().setHeader("bearer " + tokenBean.getAccessToken());
        // The measurement controller gets the same new access token as the request header.
        ChMeasureController.getInstance().setToken(tokenBean.getAccessToken());
    }

    /**
     * The session can no longer be renewed: log out the way the personal info screen does.
     */
    @Override
    public void getTokenFailed() {
        // Measuring and sound stop before the stored user info is cleared.
        ChMeasureController.getInstance().stopMonitor();
        SoundPoolManger.getInstance(mContext).stop();
        SPUtils.setMainUserinfo(mContext, "");
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        // Login is started first. Then every screen except login is closed, this one by finish.
        MyApplication.getInstance().removeAllActivityWithOutLogin();
        finish();
    }

    /**
     * The storage permission asked for by ChMeasureController.init was granted: run init again so
     * that it starts the SDK now (init also registers its battery receiver once more).
     */
    @Override
    protected void permissionSuccess(int requestCode) {
        if (requestCode == REQUEST_STORAGE) {
            ChMeasureController.getInstance().init(this);
        }
    }
}
