/*
 * Gathers all the data for one goods detail view: sale settings, options, specs, picture list, the
 * goods record, a cart count and a favorite flag. It is Serializable with accessors only, and
 * every list and object reads null until set.
 */
package com.alvarel.idoru.entity.shopping;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailAllInfo implements Serializable {
    private SalesetInfo saleset;
    private List<OptionsInfo> options;
    private List<GoodsDetailSpecInfo> specs;
    private List<String> pics;
    private GoodsDetailInfo goods;
    /**
     * An int here, while AddCartResponseEntity carries cartcount as a String.
     */
    private int cartcount;
    /**
     * Kept as an int, not a boolean, and reads 0 until set; the class gives no meaning to
     * particular values.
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

    /**
     * Returns the stored list of picture strings itself, so edits made through it change this
     * object.
     */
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
