/*
 * Write-only holder for the cart calls' fields. A caller sets only the fields its call uses and
 * leaves the rest null.
 */
package com.alvarel.neighbour.entity.shopping;

/**
 * Body of Shop/cart (goods, option, count) and Shop/cart_update_num (cart row id, goods, count).
 */
public class AddCartRequest {
    private String id;
    private String goodsid;
    private String optionid;
    /**
     * total is the item count, held as a string like every other field here.
     */
    private String total;

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
