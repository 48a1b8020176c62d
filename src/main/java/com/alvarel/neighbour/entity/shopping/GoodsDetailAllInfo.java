/*
 * Collects the data for one goods detail: the GoodsDetailInfo, picture strings, spec and option
 * lists, the SalesetInfo settings, a cart count and a favorite indicator. Lists and objects are
 * stored by reference and start null, while the two ints start at 0.
 */
package com.alvarel.neighbour.entity.shopping;

import com.alvarel.idoru.entity.shopping.OptionsInfo;
import com.alvarel.idoru.entity.shopping.GoodsDetailSpecInfo;
import com.alvarel.idoru.entity.shopping.GoodsDetailInfo;
import java.io.Serializable;
import java.util.List;

public class GoodsDetailAllInfo implements Serializable {

    /**
     * An int here, while AddCartResponseEntity carries its cart count as a String.
     */
    private int cartcount;

    private GoodsDetailInfo goods;

    private List<String> pics;

    private List<GoodsDetailSpecInfo> specs;

    private List<OptionsInfo> options;

    private SalesetInfo saleset;

    /**
     * An int rather than a boolean, with no range enforced, so callers decide what counts as
     * favorited.
     */
    private int isfavorite;

    public SalesetInfo getSaleset() {
        return saleset;
    }

    public void setSaleset(SalesetInfo saleset) {
        this.saleset = saleset;
    }

    public List<OptionsInfo> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsInfo> options) {
        this.options = options;
    }

    public List<GoodsDetailSpecInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(List<GoodsDetailSpecInfo> specs) {
        this.specs = specs;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public GoodsDetailInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetailInfo goods) {
        this.goods = goods;
    }

    public int getCartcount() {
        return cartcount;
    }

    public void setCartcount(int cartcount) {
        this.cartcount = cartcount;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }
}
