// Stand-in for AgentWeb, which no registry serves: what MainActivity calls, on a WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    private final WebView mWebView;

    private AgentWeb(Activity activity) {
        mWebView = new WebView(activity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        parent.addView(mWebView, params);
        return this;
    }

    /**
     * Adds no progress bar here, unlike AgentWeb, which shows its default indicator.
     */
    public AgentWeb useDefaultIndicator() { return this; }
    public AgentWeb createAgentWeb() { return this; }
    public AgentWeb ready() { return this; }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public boolean back() {
        boolean can = mWebView.canGoBack();
        if (can) mWebView.goBack();
        return can;
    }
}
