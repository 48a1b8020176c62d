/*
 * Holds one parking entry: a community name, an arrival value, a free-time value, a parking
 * duration, a licence plate and an entrance number. Every accessor is a direct get or set.
 */
package com.alvarel.neighbour.entity.park;

public class ItemIndexBean {
    private String community_name;
    /**
     * come_at is an int while free_time_at is a long, so comparing or subtracting them widens
     * come_at to long first.
     */
    private int come_at;
    private long free_time_at;
    /**
     * Primitive numbers default to 0 when unset, so a zero duration cannot be told apart from a
     * missing one.
     */
    private int parking_time;
    private String license_plate;
    /**
     * The entrance number is a string, so leading zeros or non-digits are kept exactly as given.
     */
    private String entrance_no;

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public int getCome_at() {
        return come_at;
    }

    public void setCome_at(int come_at) {
        this.come_at = come_at;
    }

    public long getFree_time_at() {
        return free_time_at;
    }

    public void setFree_time_at(long free_time_at) {
        this.free_time_at = free_time_at;
    }

    public int getParking_time() {
        return parking_time;
    }

    public void setParking_time(int parking_time) {
        this.parking_time = parking_time;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getEntrance_no() {
        return entrance_no;
    }

    public void setEntrance_no(String entrance_no) {
        this.entrance_no = entrance_no;
    }

}
