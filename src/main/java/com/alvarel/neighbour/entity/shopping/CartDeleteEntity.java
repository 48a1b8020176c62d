/*
 * Write-only request holder that deletes several cart rows at once through one joined string.
 */
package com.alvarel.neighbour.entity.shopping;

/**
 * Body of Shop/cart_del: the cart row ids, joined with ",".
 */
public class CartDeleteEntity {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
