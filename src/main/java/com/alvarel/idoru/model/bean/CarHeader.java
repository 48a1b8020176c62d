/*
 * Holds one read-only text value parsed from a list of prefix entries.
 */
package com.alvarel.idoru.model.bean;

/**
 * One licence-plate province prefix ({"value": "京", ...}).
 */
public class CarHeader {

    private String value;

    public String getValue() {
        return value;
    }
}
