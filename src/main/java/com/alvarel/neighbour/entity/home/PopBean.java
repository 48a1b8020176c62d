/*
 * Read-only pop-up entry filled by Gson. Every string field is null when the reply omits it.
 */
package com.alvarel.neighbour.entity.home;

/**
 * The home pop-up ad: picture, and where a tap leads (url, or tag and param).
 */
public class PopBean {
    /**
     * Numeric id of the pop-up, 0 if the reply omits it.
     */
    private int id;
    /**
     * Address of the picture to load.
     */
    private String thumb;
    private String title;
    private String url;
    private String tag;
    private String param;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getParam() {
        return param;
    }
}
