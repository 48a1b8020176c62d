/*
 * Describes one purchasable option, with its prices and stock kept as text. specs is the key to
 * match against the picked spec choices, and num is a count kept locally.
 */
package com.alvarel.idoru.entity.shopping;

import java.io.Serializable;

/**
 * One option (sku) of a goods: specs is the ids of its spec choices joined with "_"; num is the
 * count the user picked.
 */
public class OptionsInfo implements Serializable {
    private String id;
    /**
     * To find an option, join the picked choice ids with "_" and compare with equals. For example,
     * ids 12 and 40 give "12_40"; the other order, "40_12", is a different string and does not
     * match.
     */
    private String specs;
    private String marketprice;
    private String productprice;
    private String stock;
    /**
     * An int that starts at 0; only setNum writes it.
     */
    private int num;

    public String getId() {
        return id;
    }

    public String getSpecs() {
        return specs;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public String getStock() {
        return stock;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
