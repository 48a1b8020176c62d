/*
 * Adds the plate and the paging values to the session fields.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of coupon.getCarCouponList: one page of the parking coupons usable for a plate.
 */
public class CouoponListRequest extends BaseRequest {

    private String license_plate;
    /**
     * Both paging values are ints that start at 0, so set both before sending rather than relying
     * on an unset value.
     */
    private int page;
    private int pagesize;

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
