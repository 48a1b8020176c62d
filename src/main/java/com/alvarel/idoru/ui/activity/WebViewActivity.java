/*
 * Reads its title, URL, title-bar, right-button, reload and seller options from the intent extras,
 * then configures the WebView and loads the URL. pageUrl adds the session query before loading.
 * onResume reloads the page on every return after the first when asked to. Back first steps
 * through the page history before leaving the activity.
 */
package com.alvarel.idoru.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.SwipeActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.webview.JavaScriptObject;

/**
 * The in-app web page (IntentUtil.redirectWebView): shows the URL under the given title, with an
 * optional button on the right of the title bar that opens a second page. A logged-in user's uid
 * and token are added to the URL's query, and pages can call the app through JavaScriptObject
 * (registered as "android").
 */
public class WebViewActivity extends SwipeActivity {

    /**
     * The extra keys for the intent. A caller building the intent must use these same keys.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_HIDE_TITLE_BAR = "hideTitleBar";
    public static final String EXTRA_RIGHT_TEXT = "rightText";
    public static final String EXTRA_RIGHT_URL = "rightUrl";
    public static final String EXTRA_RELOAD_ON_RESUME = "reloadOnResume";
    public static final String EXTRA_SELLER_ID = "sellerId";

    private WebView webView;
    /**
     * Both fields are set once: reloadOnResume in onCreate and resumedOnce after the first resume.
     */
    private boolean reloadOnResume;
    private boolean resumedOnce;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // toolbar and textTitle are fields of the base activity, and they must be found before
        // initToolBar uses them.
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        TextView rightTv = (TextView) findViewById(R.id.right_tv);
        webView = (WebView) findViewById(R.id.web_view);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title becomes an empty title rather than null.
        initToolBar(title == null ? "" : title);
        // Hiding the whole toolbar also hides the right button that sits in it.
        if (getIntent().getBooleanExtra(EXTRA_HIDE_TITLE_BAR, false)) {
            toolbar.setVisibility(View.GONE);
        }
        final String rightText = getIntent().getStringExtra(EXTRA_RIGHT_TEXT);
        final String rightUrl = getIntent().getStringExtra(EXTRA_RIGHT_URL);
        // Without rightText, the button stays hidden and no listener is set, so rightUrl is
        // ignored.
        if (!TextUtils.isEmpty(rightText)) {
            rightTv.setText(rightText);
            rightTv.setVisibility(View.VISIBLE);
            // The second page opens through redirectWebView like any other page, so its URL gets
            // the session query too. rightUrl may be null, in which case pageUrl in that page
            // loads nothing.
            rightTv.setOnClickListener(v -> IntentUtil.redirectWebView(context, rightText, rightUrl, false, "", ""));
        }
        reloadOnResume = getIntent().getBooleanExtra(EXTRA_RELOAD_ON_RESUME, false);

        WebSettings settings = webView.getSettings();
        // DOM storage, the wide viewport and overview mode let pages built for mobile browsers
        // store data and fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // links to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JavaScriptObject(this), JavaScriptObject.NAME);

        String url = pageUrl(getIntent().getStringExtra(EXTRA_URL), getIntent().getStringExtra(EXTRA_SELLER_ID));
        // With no URL, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The URL with the session (and the seller, if any) in its query; null when there is none.
     */
    private static String pageUrl(String url, String sellerId) {
        // A null or empty URL returns null, so nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(NeighbourApplication.user_id)) {
            builder.appendQueryParameter("uid", NeighbourApplication.user_id);
            builder.appendQueryParameter("token", NeighbourApplication.token);
        }
        if (!TextUtils.isEmpty(sellerId)) {
            builder.appendQueryParameter("seller_id", sellerId);
        }
        return builder.build().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the load in onCreate, so it is skipped. Only later returns
        // reload the page, and only when EXTRA_RELOAD_ON_RESUME was true.
        if (reloadOnResume && resumedOnce) {
            webView.reload();
        }
        resumedOnce = true;
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page's own history first, and closes the activity only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
