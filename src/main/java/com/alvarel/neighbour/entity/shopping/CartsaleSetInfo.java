/*
 * Holds cart sale settings in the shape of the saleset sample below: enoughfree as an int and
 * enoughorder as a String, where SalesetInfo uses a double.
 */
package com.alvarel.neighbour.entity.shopping;

//"saleset": {"enoughorder":"0","enoughfree":0}

public class CartsaleSetInfo {

    private int enoughfree;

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
