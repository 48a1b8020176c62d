/*
 * Read-only reply entry filled by Gson. Its field names match the JSON keys, so renaming one
 * breaks parsing.
 */
package com.alvarel.neighbour.entity.cooperation;

import java.util.ArrayList;

/**
 * A service provider ("star") of the cooperation page. A tap opens its url, or routes by tag and
 * param when there is no url.
 */
public class GeniusBean {
    private String avatar;
    private String nickname;
    /**
     * May be null or empty, so check it before taking the first skill.
     */
    private ArrayList<SkillBean> skills;
    /**
     * Both counts arrive as strings, not numbers, and must be parsed before any arithmetic.
     */
    private String service_count;
    private String star_count;
    private String title;
    private String url;
    private String tag;
    /**
     * Routing extra, read together with tag.
     */
    private String param;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public ArrayList<SkillBean> getSkills() {
        return skills;
    }

    public String getService_count() {
        return service_count;
    }

    public String getStar_count() {
        return star_count;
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
