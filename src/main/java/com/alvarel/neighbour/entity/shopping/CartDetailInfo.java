/*
 * Describes a cart: its ItemCartGoodsInfo entries, a total price string, an int total and the
 * CartsaleSetInfo settings. total starts at 0 and the other fields at null, and nothing here keeps
 * total in step with the list.
 */
package com.alvarel.neighbour.entity.shopping;

import com.alvarel.idoru.entity.shopping.ItemCartGoodsInfo;
import java.util.List;

public class CartDetailInfo {

    private List<ItemCartGoodsInfo> list;

    private String totalprice;

    private int total;

    /**
     * Uses CartsaleSetInfo, whose enoughorder is a String, not the SalesetInfo of the goods
     * detail.
     */
    private CartsaleSetInfo saleset;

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
