/*
 * Holds one cart count as a String, null until set; the class is Serializable and has no other
 * state.
 */
package com.alvarel.neighbour.entity.shopping;

import java.io.Serializable;

public class AddCartResponseEntity implements Serializable {

    private String cartcount;

    public String getCartcount() {
        return cartcount;
    }

    public void setCartcount(String cartcount) {
        this.cartcount = cartcount;
    }
}
