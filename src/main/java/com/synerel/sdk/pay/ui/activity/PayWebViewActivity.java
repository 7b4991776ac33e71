package com.synerel.sdk.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.pay.common.PayConstants;

import java.util.HashMap;

/**
 * The bank's pay page. Extras: "data" the page address, "header" (HashMap) the request headers.
 * The page cannot tell the app how the payment went, so leaving it broadcasts
 * "action_pay_result" with code 300 and the order's state is to be read from the order pages.
 */
public class PayWebViewActivity extends BaseActivity {

    protected WebView mWebView;

    @Override
    protected int provideLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("data");
        HashMap<String, String> header = (HashMap<String, String>) getIntent().getSerializableExtra("header");
        mWebView.loadUrl(url, header);
    }

    /**
     * Back steps through the bank's pages first.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent(PayConstants.ACTION_PAY_RESULT);
        intent.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_CANCEL);
        LocalBroadcasts.sendLocalBroadcast(intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
