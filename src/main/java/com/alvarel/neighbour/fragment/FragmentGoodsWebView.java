/*
 * Fragment that inflates a layout holding one WebView. Once the view exists, it hands the "url"
 * argument and that WebView to WebviewUtil.urlWebView.
 */
package com.alvarel.neighbour.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.utils.WebviewUtil;

/**
 * 商品图文详情页：GoodsDetailActivity 的第二页，显示参数 "url" 指向的网页。
 */
public class FragmentGoodsWebView extends BaseLoadingFragment {

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragmentgoodswebview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        WebView webView = (WebView) view.findViewById(R.id.goods_webview);
        // Arguments must have been set when the fragment was created; if they are missing,
        // getArguments() returns null and this line throws a NullPointerException.
        WebviewUtil.urlWebView(getArguments().getString("url"), webView, getActivity());
    }
}
