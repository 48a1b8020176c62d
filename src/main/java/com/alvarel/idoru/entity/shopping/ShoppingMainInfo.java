/*
 * Holds the recommended goods list for the shopping main view; it is null until set and is
 * returned uncopied.
 */
package com.alvarel.idoru.entity.shopping;

import java.util.List;

public class ShoppingMainInfo {
    private List<GoodsRecommandInfo> goods_recommend;

    public List<GoodsRecommandInfo> getGoods_recommend() {
        return goods_recommend;
    }

    public void setGoods_recommend(List<GoodsRecommandInfo> goods_recommend) {
        this.goods_recommend = goods_recommend;
    }
}
