/*
 * Configures a WebView's settings and loads a page into it, all in one call.
 */
package com.alvarel.neighbour.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a page into an embedded WebView (the goods-detail description).
 */
public class WebviewUtil {

    /**
     * Shows url in webView with scripts on, keeping links inside the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void urlWebView(String url, WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages that keep data in localStorage work.
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode fits pages wider than the screen to its
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Offline, any cached copy is used even if it is stale, so a page seen before can still
        // show.
        settings.setCacheMode(NetUtils.hasNetWorkConection(context)
                ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
