package com.valrovio.fetalHealth.consumer.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

/**
 * Shows the web page given in the "url" extra; the page title becomes the screen title and back
 * goes back in the page history before it closes the screen.
 */
public class WebviewActivity extends BaseActivity {

    TextView tv_title;
    WebView web_view;

    /**
     * Opens the page at url.
     */
    public static void startAction(Context context, String url) {
        // The address travels as the "url" extra, which initData reads.
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen only loads a page.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, so the title follows links as well.
                tv_title.setText(view.getTitle());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The title bar's back button goes through the same page-history rule as the system back
        // key.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
