/*
 * Read-only set of page addresses, one per field. The field names are the JSON keys in both the
 * reply and the saved JSON, so renaming a field loses that address.
 */
package com.alvarel.neighbour.entity.home;

/**
 * The H5 page addresses of Util/h5init, kept in NeighbourApplication.urlBean (and saved as JSON).
 */
public class UrlBean {
    /**
     * Every field is null if the reply omits it, so check an address before loading it.
     */
    private String addressUrl;
    private String sevenDayWeather;
    private String cartConfirmUrl;
    /**
     * Goods pages: the detail page and the evaluation page.
     */
    private String goodsDetailUrl;
    private String goodsEvaluationUrl;
    /**
     * Order pages, which run from here through orderExpressUrl: detail, pay centre, comment,
     * appended comment, refund and express.
     */
    private String orderDetailUrl;
    private String payCenterUrl;
    private String orderCommentUrl;
    private String orderCommentAppendUrl;
    private String orderRefundUrl;
    private String orderExpressUrl;
    /**
     * The two llhz pages.
     */
    private String llhzDetailUrl;
    private String llhzWomanUrl;

    public String getAddressUrl() {
        return addressUrl;
    }

    public String getSevenDayWeather() {
        return sevenDayWeather;
    }

    public String getCartConfirmUrl() {
        return cartConfirmUrl;
    }

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public String getGoodsEvaluationUrl() {
        return goodsEvaluationUrl;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public String getPayCenterUrl() {
        return payCenterUrl;
    }

    public String getOrderCommentUrl() {
        return orderCommentUrl;
    }

    public String getOrderCommentAppendUrl() {
        return orderCommentAppendUrl;
    }

    public String getOrderRefundUrl() {
        return orderRefundUrl;
    }

    public String getOrderExpressUrl() {
        return orderExpressUrl;
    }

    public String getLlhzDetailUrl() {
        return llhzDetailUrl;
    }

    public String getLlhzWomanUrl() {
        return llhzWomanUrl;
    }
}
