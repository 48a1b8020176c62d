/*
 * Records one finished parking stay: the community, plate, total fee, entrance and exit numbers
 * and times, and the parking duration. All accessors are plain pass-throughs.
 */
package com.alvarel.neighbour.entity.park;

public class ItemParkHistoryBean {
    private String community_name;
    private String license_plate;
    /**
     * The fee is a string, so any arithmetic on it needs parsing first, and a blank or non-numeric
     * value makes that parsing fail.
     */
    private String total_fee;
    private String entrance_no;
    /**
     * Unlike ItemIndexBean, come_at here is a string, and exit_at is too, so times cannot be
     * compared without converting them.
     */
    private String come_at;
    private String exit_no;
    /**
     * The only numeric field here, and it reads 0 if never set.
     */
    private int parking_time;
    private String exit_at;

    public int getParking_time() {
        return parking_time;
    }

    public void setParking_time(int parking_time) {
        this.parking_time = parking_time;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getEntrance_no() {
        return entrance_no;
    }

    public void setEntrance_no(String entrance_no) {
        this.entrance_no = entrance_no;
    }

    public String getCome_at() {
        return come_at;
    }

    public void setCome_at(String come_at) {
        this.come_at = come_at;
    }

    public String getExit_no() {
        return exit_no;
    }

    public void setExit_no(String exit_no) {
        this.exit_no = exit_no;
    }

    public String getExit_at() {
        return exit_at;
    }

    public void setExit_at(String exit_at) {
        this.exit_at = exit_at;
    }
}
