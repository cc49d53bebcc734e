/*
 * Shows a web page whose title and address come from the "title" and "url" intent extras, with a
 * loading dialog that stays up until a page finishes. Links tapped in the page load in the same
 * WebView, and the title bar's back icon closes the activity.
 */
package com.quabenor.badsaveapks.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quabenor.badsaveapks.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttt_webview);
        // initView has to run first, because the title bar and WebView fields are used right
        // below.
        initView();
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View title) {
            }

            @Override
            public void onBackClick(View back) {
                WebViewActivity.this.finish();
            }

            @Override
            public void onMenuClick(View menu) {
            }
        });
        // The dialog is shown before loading starts and is hidden in onPageFinished.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        // JavaScript is enabled so that scripts in the loaded pages can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs after every page load, including links followed later inside
                // the WebView, so hidden is called each time.
                LoadingDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
