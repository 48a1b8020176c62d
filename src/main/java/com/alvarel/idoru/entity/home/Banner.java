/*
 * Read-only and Serializable, so a banner can travel in an Intent extra as it was parsed.
 */
package com.alvarel.idoru.entity.home;

import java.io.Serializable;

/**
 * A banner or news item of the home, shop and cooperation pages: picture, title, and where a tap
 * leads (url, or tag and param when there is no url).
 */
public class Banner implements Serializable {
    private String thumb;
    private String title;
    private String url;
    private String tag;
    /**
     * param is always a string here, unlike PushBean.param, which may be an object.
     */
    private String param;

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
