package com.alvarel.idoru.entity.park;

/**
 * Describes one parking record with its community name, license plate, entrance number and several
 * time values, each with a plain getter and setter that store and return the value unchanged.
 */
public class ItemIndexBean {

    /**
     * charging_time_at and free_time_at are longs while come_at and parking_time are ints, so
     * copying a long into come_at needs an explicit cast, which drops high bits for values above
     * 2,147,483,647.
     */
    private long charging_time_at;
    private String community_name;
    /**
     * The numeric fields read 0 until set, so a record whose times were never filled in shows 0
     * rather than null.
     */
    private int come_at;
    private long free_time_at;
    private int parking_time;
    private String license_plate;
    private String entrance_no;

    public long getCharging_time_at() {
        return charging_time_at;
    }

    public void setCharging_time_at(long charging_time_at) {
        this.charging_time_at = charging_time_at;
    }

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
