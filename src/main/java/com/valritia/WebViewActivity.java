/*
 * Fills the screen with a WebView built in code, with no layout file, and loads the privacy policy
 * page packaged in the app's assets.
 */
package com.valritia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the privacy policy page shipped in the assets.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_POLICY_URL);
    }
}
