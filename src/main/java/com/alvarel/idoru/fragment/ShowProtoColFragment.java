/*
 * Shows a fixed web page in a WebView. The cache mode is chosen by a network check when the view
 * is created: online the page loads normally, offline any cached copy is preferred. A page viewed
 * before can therefore still appear without a connection.
 */
package com.alvarel.idoru.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvarel.idoru.R;
import com.alvarel.neighbour.utils.NetUtils;

public class ShowProtoColFragment extends Fragment {

    WebView webView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_protocol, container, false);
        webView = (WebView) view.findViewById(R.id.wv);

        webView.getSettings().setAppCacheEnabled(true);
        if (NetUtils.hasNetWorkConection(getActivity())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //仍然使用cache缓存模式
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 只要本地有,无论是否过期,或者no-cache,都使用缓存中的数据
        }
        webView.getSettings().setBlockNetworkImage(true);  // 阻止加载网络图片
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);  // 提高渲染的优先级

        // Multiple windows and DOM storage are enabled before loadUrl, so the page has them from
        // its first load.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.loadUrl("https://docs.example/issue_vote/agreement.html");
        return view;
    }
}
