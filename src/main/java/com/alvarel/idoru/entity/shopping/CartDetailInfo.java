/*
 * Holds a cart's contents: sale settings, a count, the item list and a total price string.
 */
package com.alvarel.idoru.entity.shopping;

import java.util.List;

public class CartDetailInfo {
    private CartsaleSetInfo saleset;
    /**
     * Set separately from list, so nothing here makes it equal list.size(); it reads 0 until set.
     */
    private int total;
    private List<ItemCartGoodsInfo> list;
    /**
     * A String with no numeric check, unlike total, which is an int.
     */
    private String totalprice;

    public CartsaleSetInfo getSaleset() {
        return saleset;
    }

    public void setSaleset(CartsaleSetInfo saleset) {
        this.saleset = saleset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemCartGoodsInfo> getList() {
        return list;
    }

    public void setList(List<ItemCartGoodsInfo> list) {
        this.list = list;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
