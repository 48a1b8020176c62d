/*
 * Holds a cart's sale settings as an int enoughfree and a String enoughorder.
 */
package com.alvarel.idoru.entity.shopping;

public class CartsaleSetInfo {
    private int enoughfree;
    /**
     * A String here, while SalesetInfo keeps the field of the same name as a double.
     */
    private String enoughorder;

    public int getEnoughfree() {
        return enoughfree;
    }

    public void setEnoughfree(int enoughfree) {
        this.enoughfree = enoughfree;
    }

    public String getEnoughorder() {
        return enoughorder;
    }

    public void setEnoughorder(String enoughorder) {
        this.enoughorder = enoughorder;
    }
}
