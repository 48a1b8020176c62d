/*
 * Serializable sale settings for goods detail, holding an int and a double threshold.
 */
package com.alvarel.idoru.entity.shopping;

import java.io.Serializable;

public class SalesetInfo implements Serializable {
    private int enoughfree;   //满多少free
    /**
     * A double here, while CartsaleSetInfo keeps enoughorder as a String, so a value copied
     * between them must be converted.
     */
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
