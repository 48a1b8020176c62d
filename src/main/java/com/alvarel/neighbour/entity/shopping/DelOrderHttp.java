/*
 * Write-only request holder for the order operations. Every field is a string, and a caller sets
 * only what its operation uses.
 */
package com.alvarel.neighbour.entity.shopping;

/**
 * Body of the Order/op_* calls: the order, the list status and page to refresh, and cancel "1" to
 * take back a refund.
 */
public class DelOrderHttp {
    private String orderid;
    private String status;
    /**
     * page is a page number held as a string, like every other field here.
     */
    private String page;
    private String cancel;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }
}
