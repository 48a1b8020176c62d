/*
 * Holds sale settings for GoodsDetailAllInfo: enoughfree as an int and enoughorder as a double, so
 * a value such as 99.5 keeps its fraction; Serializable like its owner.
 */
package com.alvarel.neighbour.entity.shopping;

import java.io.Serializable;

public class SalesetInfo implements Serializable {

    private int enoughfree;

    private double enoughorder;

    public int getEnoughfree() {
        return enoughfree;
    }

    public void setEnoughfree(int enoughfree) {
        this.enoughfree = enoughfree;
    }

    public double getEnoughorder() {
        return enoughorder;
    }

    public void setEnoughorder(double enoughorder) {
        this.enoughorder = enoughorder;
    }
}
