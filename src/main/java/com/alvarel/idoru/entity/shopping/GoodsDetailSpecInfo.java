/*
 * Groups the choices of one spec under its title; getItems returns the stored list itself, so
 * ticking an ItemGoodsSpecInfo in it is seen by every holder.
 */
package com.alvarel.idoru.entity.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * One spec group of a goods (e.g. colour) and its choices.
 */
public class GoodsDetailSpecInfo implements Serializable {
    private String title;
    private List<ItemGoodsSpecInfo> items;

    public String getTitle() {
        return title;
    }

    public List<ItemGoodsSpecInfo> getItems() {
        return items;
    }
}
