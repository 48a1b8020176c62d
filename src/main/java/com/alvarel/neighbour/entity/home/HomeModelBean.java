/*
 * Read-only module entry filled by Gson. The same shape serves two pages, so renaming a field
 * breaks both.
 */
package com.alvarel.neighbour.entity.home;

/**
 * A service module (home) or category (cooperation): icon and name, and where a tap leads. Status 1
 * means the service is open.
 */
public class HomeModelBean {
    private String name;
    private String icon;
    private String tag;
    /**
     * An int that is 0 if the reply omits it, so an absent status never equals 1.
     */
    private int status;
    private String url;
    /**
     * Routing extra, read together with tag.
     */
    private String param;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param;
    }
}
