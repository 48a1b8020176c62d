/*
 * Holds my_take_order_count as a string, read and written only through its getter and setter.
 */
package com.alvarel.idoru.entity.help;

public class IndexInfo {

    private String my_take_order_count;

    public String getMy_take_order_count() {
        return my_take_order_count;
    }

    public void setMy_take_order_count(String my_take_order_count) {
        this.my_take_order_count = my_take_order_count;
    }
}
