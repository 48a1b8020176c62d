/*
 * Carries the few read-only text fields a recommendation card needs. Unlike the detail goods, it
 * is not Serializable, so it cannot go whole into an Intent that way.
 */
package com.alvarel.idoru.entity.shopping;

/**
 * A recommended goods of the shop home; total "0" means sold out.
 */
public class GoodsRecommandInfo {
    private String id;
    private String title;
    private String subtitle;
    private String thumb_index;
    /**
     * Compare with "0".equals(total); a null total is not "0", so it does not read as sold out.
     */
    private String total;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumb_index() {
        return thumb_index;
    }

    public String getTotal() {
        return total;
    }
}
