/*
 * Paged request filtered by a list of statuses and, when set, by a single order id; more than one
 * order list call uses this same bean.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of order.getMemberOrderList and order.getWorkOrdersList: one page of orders with the
 * given status list, optionally one order id.
 */
public class OrderShopRequest extends BaseRequest {

    private int page;
    private int pagesize;
    /**
     * Several statuses in one string, e.g. "wait_pay,success"; leaving id null means no
     * single-order filter.
     */
    private String status;
    private String id;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
