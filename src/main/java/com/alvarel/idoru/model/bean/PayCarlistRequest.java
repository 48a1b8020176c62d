/*
 * Paged request for parking payment records, filtered by one licence plate or by the all-cars
 * value.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of carpay.paymentRecord: one page of parking payments of a plate ("全部" = all cars).
 */
public class PayCarlistRequest extends BaseRequest {

    private int page;
    private int pagesize;
    /**
     * Plate as text; the all-cars value is sent in this same field rather than left empty.
     */
    private String license_plate;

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

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }
}
