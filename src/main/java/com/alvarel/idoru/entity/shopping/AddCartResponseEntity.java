/*
 * Holds the cart count, as a String, that comes back after an item is added to the cart; it is
 * marked Serializable.
 */
package com.alvarel.idoru.entity.shopping;

import java.io.Serializable;

public class AddCartResponseEntity implements Serializable {

    /**
     * A String here, while GoodsDetailAllInfo keeps cartcount as an int.
     */
    private String cartcount;

    public String getCartcount() {
        return cartcount;
    }

    public void setCartcount(String cartcount) {
        this.cartcount = cartcount;
    }

}
