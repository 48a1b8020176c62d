/*
 * Holds the banner, floor and recommended goods lists for the shopping main data; all three start
 * null and are stored by reference.
 */
package com.alvarel.neighbour.entity.shopping;

import com.alvarel.idoru.entity.home.Banner;
import com.alvarel.idoru.entity.shopping.GoodsRecommandInfo;
import com.alvarel.neighbour.entity.home.FloorBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMainInfo {
    private ArrayList<Banner> banner;
    private ArrayList<FloorBean> floor;

    //商品推荐
    private List<GoodsRecommandInfo> goods_recommend;

    public List<GoodsRecommandInfo> getGoods_recommend() {
        return goods_recommend;
    }

    public void setGoods_recommend(List<GoodsRecommandInfo> goods_recommend) {
        this.goods_recommend = goods_recommend;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    /**
     * The banner and floor setters accept only ArrayList, so a caller holding another List type
     * must copy it first; goods_recommend takes any List.
     */
    public void setBanner(ArrayList<Banner> banner) {
        this.banner = banner;
    }

    public ArrayList<FloorBean> getFloor() {
        return floor;
    }

    public void setFloor(ArrayList<FloorBean> floor) {
        this.floor = floor;
    }
}
