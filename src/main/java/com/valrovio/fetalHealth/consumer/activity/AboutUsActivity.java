/*
 * Shows the about screen with a fixed title, a back button that only finishes the activity, and
 * the version name that the package manager reports for this app's own package.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

/**
 * 关于我们: the app's name and its version name.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getRootViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_about_us);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String versionName = null;
        // The query is for the app's own package, but the checked NameNotFoundException still has
        // to be caught; if it is thrown, versionName stays null and the version line is never set.
        try {
            // Flags 0 asks for the basic package info only, which is enough to read versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without a version name in the manifest the line stays empty.
        if (versionName != null) {
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.screens_version, versionName));
        }
    }
}
