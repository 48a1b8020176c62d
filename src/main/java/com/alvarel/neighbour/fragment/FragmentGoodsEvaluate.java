package com.alvarel.neighbour.fragment;

/**
 * 商品评价页：GoodsDetailActivity 的第三页；评价也是网页（参数 "url"），显示方式与图文详情相同。
 */
public class FragmentGoodsEvaluate extends FragmentGoodsWebView {
}
