/*
 * Read-only entry filled by Gson. The text, image address and routing fields are all strings, null
 * when absent.
 */
package com.alvarel.neighbour.entity.home;

/**
 * One entry of a home/shop/cooperation floor. A tap opens its url, or routes by tag and paramBean
 * when there is no url.
 */
public class FloorItemBean {
    private String title;
    private String sub_title;
    private String img;
    private String url;
    private String tag;
    /**
     * A string despite its name, so a reader must parse any structure inside it.
     */
    private String paramBean;

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getParamBean() {
        return paramBean;
    }
}
