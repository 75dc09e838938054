/*
 * Loads the page given by the extra "url" into a WebView under a toolbar titled with the extra
 * "title", with a back arrow enabled.
 */
package com.ralveria.android.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * Shows the page of the extra "url" under a toolbar titled with the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }
}
